/*
 * Tests the main screen's home tab against the stub server. `launch` builds a fresh
 * `IndexActivity` and stores it in `activity`, which the helpers `view`, `pager` and `tap` read,
 * so every test must call `launch` first, and again after anything that has to be read at start-up
 * such as the login flag. The tests cover the tab pages, search word and goods from the server,
 * the error panel and reload, the category pop-up and back key, login-gated taps, and push intents
 * passed in through `onNewIntent`. `HomePresenter.hotSearchList` is static and holds the hot words
 * across launches.
 */
package com.mellevan.shoppingguide.page.index.aindex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.mellevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.mellevan.shoppingguide.page.personal.msg.MessageActivity;
import com.mellevan.shoppingguide.page.point.SignInActivity;
import com.mellevan.shoppingguide.page.search.SearchActivity;
import com.mellevan.shoppingguide.page.web.WebViewActivity;
import com.mellevan.shoppingguide.testing.StubServer;
import com.mellevan.shoppingguide.util.dimen.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.mellevan.shoppingguide.testing.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public final StubServer server = new StubServer();
    /**
     * Replaced on each `launch`, so after a relaunch the helpers read the newest screen.
     */
    private IndexActivity activity;

    /**
     * `setup` runs the activity through create, start and resume, which is when it sends its
     * requests.
     */
    private void launch() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private ViewPager pager() {
        return (ViewPager) view(R.id.viewpager);
    }

    private void waitForPages() {
        // The pager gets an adapter only after the server's page list has arrived; tests that work
        // with pages wait on this first.
        waitFor(() -> pager().getAdapter() != null);
    }

    /**
     * Clicks the view and returns the intent it started, or null when nothing was started.
     */
    private Intent tap(int id) {
        view(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnTheHomeTabWithTheServersPagesSearchWordAndGoods() {
        launch();
        // The search bar shows the first hot word the stub serves once the hot words have arrived.
        waitFor(() -> ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString().equals("春季连衣裙"));
        waitForPages();
        assertTrue(view(R.id.tab_index_home).isSelected());
        // The server gives six pages, the last at index 5 with the title checked below.
        assertEquals(6, pager().getAdapter().getCount());
        assertEquals("专题", pager().getAdapter().getPageTitle(5));
        // The presenter keeps the three hot words in a static list, which stays filled after the
        // screen is gone.
        assertEquals(3, HomePresenter.hotSearchList.size());
        RecyclerView goods = (RecyclerView) view(R.id.swipe_target);
        // The first page's goods list is filled with the sixteen goods of the stub's first page.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 16);
        // The first tab learned it is shown: its float picture is up.
        waitFor(() -> view(R.id.linear_float_base).getVisibility() == View.VISIBLE);
        // Closing the float picture hides its whole base layout, not just the picture.
        view(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, view(R.id.linear_float_base).getVisibility());
    }

    @Test
    public void showsTheErrorPanelWithTheServerDownAndReloadsOnceItIsBack() throws Exception {
        // The server is down before launch, so the first request fails and the error panel is
        // shown instead of the pages.
        server.stop();
        launch();
        waitFor(() -> view(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        server.restart();
        // Reload sends the requests again; the pages arriving is what hides the panel.
        view(R.id.btn_net_error_reload).performClick();
        waitForPages();
        assertEquals(View.GONE, view(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void categoryPopUpOpensPicksClosesAndGivesWayToTheBackKey() {
        launch();
        waitForPages();
        view(R.id.linear_index_home_category_pick_open).performClick();
        View pop = view(R.id.index_home_category_pop_base);
        assertTrue(pop.isShown());
        // Six grid cells, one for each of the six server pages.
        GridView grid = (GridView) view(R.id.index_home_grid_pop_category);
        assertEquals(6, grid.getAdapter().getCount());
        // Position and id 2 pick the third cell; picking it closes the pop-up and moves the pager
        // to page 2.
        grid.performItemClick(null, 2, 2);
        waitFor(() -> !pop.isShown());
        assertEquals(2, pager().getCurrentItem());
        // Reopens the pop-up so the first back press has it to close.
        view(R.id.linear_index_home_category_pick_open).performClick();
        // Back first closes the pop-up; with it closed, back is the default one.
        pressBack();
        waitFor(() -> !pop.isShown());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    /**
     * A down and an up event are sent as a real key press would, so both the activity's own key
     * handling and the default back on key up are reached.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void searchMessageAndSignTapsOpenSignInUntilLoggedIn() {
        launch();
        waitForPages();
        // Not logged in, message and sign taps lead to the login screen.
        assertEquals(UserLoginActivity.class.getName(), tap(R.id.linear_index_home_msg_base).getComponent().getClassName());
        assertEquals(UserLoginActivity.class.getName(), tap(R.id.relative_index_home_sign_base).getComponent().getClassName());
        // `commit` writes the flag at once; the flag is read when the screen is built, so it takes
        // effect only on the next launch.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginUtil.PREFS, Context.MODE_PRIVATE).edit().putBoolean(LoginUtil.KEY_LOGGED_IN, true).commit();
        launch();
        // Logged in, the message dot and the sign base appear once the login-dependent data has
        // arrived.
        waitFor(() -> view(R.id.v_index_home_msg_point).getVisibility() == View.VISIBLE
                && view(R.id.linear_index_home_sign_base).getVisibility() == View.VISIBLE);
        Intent message = tap(R.id.linear_index_home_msg_base);
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // The message screen gets an `IntentDataBean` under "intentBean".
        assertTrue(message.getSerializableExtra("intentBean") instanceof IntentDataBean);
        assertEquals(SignInActivity.class.getName(), tap(R.id.relative_index_home_sign_base).getComponent().getClassName());
        // The relaunched screen fetches the hot words again, and the search tap needs the word to
        // hand on.
        waitFor(() -> ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString().equals("春季连衣裙"));
        Intent search = tap(R.id.linear_index_home_search_base);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the shown word as a `Goods_Search_Hot_New` under "hotWord".
        assertEquals("春季连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("hotWord")).getName());
    }

    /**
     * Builds an intent as a push delivers it: the source type "push" plus an `IntentDataBean`
     * whose type picks the action and whose url holds the target.
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void newIntentOpensAType6UrlAndPutsAType13GoodsFirstOnThePickPage() {
        launch();
        waitForPages();
        // Type 6 opens the url in the web screen unchanged.
        activity.onNewIntent(push(6, "http://mapi.shop.example/column?id=2"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://mapi.shop.example/column?id=2", web.getStringExtra("url"));
        pager().setCurrentItem(1);
        // Type 13 carries a goods id; the screen jumps back to page 0 and puts that goods first in
        // its list.
        activity.onNewIntent(push(13, "3009"));
        assertEquals(0, pager().getCurrentItem());
        waitFor(() -> "3009".equals(firstPickedGoods()));
        // A pull to refresh drops the pushed goods.
        ((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setRefreshing(true);
        // After refreshing, the first goods is again the server's own first one, 3001.
        waitFor(() -> "3001".equals(firstPickedGoods()));
    }

    private String firstPickedGoods() {
        RecNormalGoodsListGirdAdapter goods = (RecNormalGoodsListGirdAdapter) ((RecyclerView) view(R.id.swipe_target)).getAdapter();
        // Null covers both a list with no adapter yet and an empty one, so the waits above keep
        // polling instead of failing.
        return goods == null || goods.getItemCount() == 0 ? null : goods.getItem(0).getId();
    }
}
