/*
 * Drives the favourites tab of IndexActivity under Robolectric, against a server the rule starts
 * fresh for each test. openTab stores the signed-in flag in the LoginUtil preferences, builds the
 * activity, taps the tab and keeps the IndexCollectFragment's view in page. The helpers list, text
 * and waitForRows then read that view. The tests cover the signed-out panel and its sign-in
 * launches, the favourites list with its counts, float button and detail launch, deleting the
 * invalid favourites, and the network error panel. The rule restarts the server from its data
 * files before each test, so a deletion in one test never reaches another.
 */
package com.mellevan.shoppingguide.page.index.favorite;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.page.detail.GoodsDetailActivity;
import com.mellevan.shoppingguide.page.index.aindex.IndexActivity;
import com.mellevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.mellevan.shoppingguide.testing.StubServer;
import com.mellevan.shoppingguide.util.dimen.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public final StubServer server = new StubServer();
    private IndexActivity activity;
    /**
     * Set by openTab. If no IndexCollectFragment is attached, page stays null and every helper
     * then fails with a NullPointerException.
     */
    private View page;

    /** The main screen with the favourites tab tapped; signed in when the test says so. */
    private void openTab(boolean login) {
        // The flag is written before the activity is built, so the fragment sees the chosen
        // sign-in state from its first load.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginUtil.PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(LoginUtil.KEY_LOGGED_IN, login).commit();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_collect).performClick();
        // The view is picked by fragment type rather than by position, because other tabs'
        // fragments share the same manager and can have views with the same ids. If several match,
        // the last one found wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCollectFragment) {
                page = fragment.getView();
            }
        }
    }

    private RecyclerView list() {
        return page.findViewById(R.id.swipe_target);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void waitForRows(int count) {
        // Both the adapter count and at least one laid-out child are required. The count can match
        // before the RecyclerView has laid out any rows, and the tests go on to click
        // getChildAt(0). For example, after the delete, waitForRows(7) keeps idling until the
        // adapter holds 7 rows and a row view exists.
        StubServer.waitFor(() -> list().getAdapter().getItemCount() == count && list().getChildCount() > 0);
    }

    @Test
    public void notSignedInShowsPanelAndOpensSignInOnce() {
        openTab(false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_not_login).getVisibility());
        // getNextStartedActivity removes the intent from Robolectric's queue, so the later
        // assertNull only sees launches made after this one.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tab_index_home).performClick();
        activity.findViewById(R.id.tab_index_collect).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        page.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInShowsFavouritesWithCountsAndOpensDetail() {
        // The test expects the server data to hold 10 favourites, 3 of them marked invalid.
        openTab(true);
        waitForRows(10);
        assertEquals(View.GONE, page.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals("10", text(R.id.tv_collect_all_num));
        assertEquals("3", text(R.id.tv_collect_invalid_num));
        // Signed in, showing the list must not launch the sign-in screen or anything else.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Scrolled down: the float button shows the position; a tap goes back to the top.
        list().scrollToPosition(9);
        View floatButton = page.findViewById(R.id.relative_float_btn);
        StubServer.waitFor(() -> floatButton.getVisibility() == View.VISIBLE);
        assertEquals("10/10", text(R.id.tv_float_btn_num_current) + "/" + text(R.id.tv_float_btn_num_total));
        floatButton.performClick();
        // Waits until the first attached child is adapter position 0, meaning the list is back at
        // the top, before clicking it. The first favourite is expected to have id 2001.
        StubServer.waitFor(() -> list().getChildAdapterPosition(list().getChildAt(0)) == 0);
        list().getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("2001", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.KEY_GOODS)).getId());
    }

    @Test
    public void manageSelectsInvalidAndDeletesThemOnTheServer() {
        openTab(true);
        waitForRows(10);
        page.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_collect_delete).getVisibility());
        page.findViewById(R.id.linear_invalid_base).performClick();
        assertTrue(((CheckBox) page.findViewById(R.id.checkbox_collect_invalid)).isChecked());
        page.findViewById(R.id.linear_collect_delete).performClick();
        waitForRows(7);
        assertEquals("7", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        // The server's next load (pull to refresh) no longer has them.
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        // The reload asks the server again. Still getting 7 rows shows the deletion was kept by
        // the server, not only by the adapter.
        swipe.setRefreshing(true);
        StubServer.waitFor(() -> !swipe.isRefreshing());
        assertEquals(7, list().getAdapter().getItemCount());
        // A second tap on manage leaves manage mode and hides the delete bar again.
        page.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_collect_delete).getVisibility());
    }

    @Test
    public void serverDownShowsErrorPanelAndReloadLoadsOnceBack() throws Exception {
        // Stopping before openTab makes the first load fail. The reload is pressed only after
        // restart, which binds a new port (chosen by the system) and sets the base-URL property
        // again.
        server.stop();
        openTab(true);
        View error = page.findViewById(R.id.linear_net_error_reload);
        StubServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.restart();
        page.findViewById(R.id.btn_net_error_reload).performClick();
        waitForRows(10);
        assertEquals(View.GONE, error.getVisibility());
    }
}
