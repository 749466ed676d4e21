/*
 * Exercises the fragments of the home tab's ViewPager inside IndexActivity against the server.
 * start builds the activity and waits for the pager's adapter, and showPage jumps to one page and
 * keeps its fragment's view in page. find, goods and openedGoodsId then read or click views within
 * that page. Each test checks one page's behaviour: the pick page's list, detail launch and float
 * button; the category page's orderings; and the web column page's loading and error panels. The
 * two list tests end with refreshFailsThenReloads, which stops and restarts the server around a
 * pull to refresh.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.page.detail.GoodsDetailActivity;
import com.mellevan.shoppingguide.page.index.aindex.IndexActivity;
import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.mellevan.shoppingguide.testing.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's pages, each reached through IndexActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    @Rule
    public final StubServer server = new StubServer();
    private IndexActivity activity;
    private View page;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The adapter is not yet set when setup() returns. Waiting here lets every test assume
        // pager().getAdapter() is non-null.
        waitFor(() -> pager().getAdapter() != null);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    private void showPage(int index) {
        // With smoothScroll false the pager moves straight to the page. The wait relies on getItem
        // returning the fragment the pager attached; a getItem that built a new fragment on each
        // call would never have a view, and the wait would time out.
        pager().setCurrentItem(index, false);
        waitFor(() -> ((FragmentPagerAdapter) pager().getAdapter()).getItem(index).getView() != null);
        page = ((FragmentPagerAdapter) pager().getAdapter()).getItem(index).getView();
    }

    /**
     * The type the caller expects decides the cast, so a wrong id or type fails with a
     * ClassCastException where the result is used.
     */
    private <T extends View> T find(int id) {
        return page.findViewById(id);
    }

    private RecNormalGoodsListGirdAdapter goods() {
        return (RecNormalGoodsListGirdAdapter) ((RecyclerView) find(R.id.swipe_target)).getAdapter();
    }

    private void waitForGoods(int count, String firstId) {
        // The first id is checked as well as the count, because a reorder keeps the count. In the
        // category test every order gives 4 rows, and only the first id tells them apart. goods()
        // is null until the list has its adapter, hence the null check.
        waitFor(() -> goods() != null && goods().getItemCount() == count && goods().getItem(0).getId().equals(firstId));
    }

    /** Refresh with the server down shows the page's error panel; its reload loads again once the server is back. */
    private void refreshFailsThenReloads(int count, String firstId) throws Exception {
        // Stopping first makes the pull to refresh fail. Reload is pressed only after restart, and
        // the final assert makes sure the failed load did not leave the refresh indicator running.
        server.stop();
        ((SwipeToLoadLayout) find(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> find(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        server.restart();
        find(R.id.btn_net_error_reload).performClick();
        waitFor(() -> find(R.id.linear_net_error_reload).getVisibility() == View.GONE);
        waitForGoods(count, firstId);
        assertEquals(false, ((SwipeToLoadLayout) find(R.id.swipeToLoadLayout)).isRefreshing());
    }

    private String openedGoodsId(int position) {
        RecyclerView list = find(R.id.swipe_target);
        // A holder for the position exists only once that row is laid out, so the wait must come
        // before the click.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        return ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.KEY_GOODS)).getId();
    }

    @Test
    public void pickPageListsGoodsOpensDetailFloatsAndRefreshes() throws Exception {
        showPage(0);
        // The pick page is expected to list 16 goods with 3001 first, and its position 1 opens
        // 3002.
        waitForGoods(16, "3001");
        assertEquals("3002", openedGoodsId(1));
        // Past the first goods the float button shows the position; a tap goes back to the top.
        RecyclerView list = find(R.id.swipe_target);
        // Position 15 is the last of the 16 rows. Reaching it must show the float button with a
        // total of 16, and the button is found through the activity rather than through page.
        list.scrollToPosition(15);
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        waitFor(() -> floatButton.getVisibility() == View.VISIBLE);
        assertEquals("16", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText());
        floatButton.performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Another pick page comes and goes; this page keeps its own presenter.
        Fragment other = HomePickNewFragment.newInstance("精选", "0", 0, "home");
        activity.getSupportFragmentManager().beginTransaction().add(other, "other").commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(other).commitNow();
        refreshFailsThenReloads(16, "3001");
    }

    @Test
    public void categoryPageListsItsGoodsInTheChosenOrderAndRefreshes() throws Exception {
        // The category page lists 4 goods. Order children 2, 1 and 0 are expected to put 3004,
        // 3003 and 3001 first, and choosing child 0 last brings back the first order before the
        // refresh check.
        showPage(1);
        waitForGoods(4, "3001");
        ViewGroup order = find(R.id.order_view_today_category);
        order.getChildAt(2).performClick();
        waitForGoods(4, "3004");
        assertEquals("3004", openedGoodsId(0));
        order.getChildAt(1).performClick();
        waitForGoods(4, "3003");
        order.getChildAt(0).performClick();
        waitForGoods(4, "3001");
        refreshFailsThenReloads(4, "3001");
    }

    @Test
    public void webColumnPageLoadsTheColumnsPageWithLoadingAndErrorPanels() {
        // Robolectric's WebView loads nothing, so the test calls the WebViewClient callbacks
        // itself. Finishing hides loading; an error followed by finish shows the error panel;
        // reload shows loading again until the next finish hides the error panel. The asserted URL
        // carries the server's port, so the column address is built from the base URL the rule
        // sets.
        showPage(5);
        WebView web = find(R.id.swipe_target);
        assertEquals("http://127.0.0.1:" + server.port() + "/column?id=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, find(R.id.linear_loading).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, find(R.id.linear_loading).getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "down", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, find(R.id.linear_net_error_reload).getVisibility());
        find(R.id.btn_net_error_reload).performClick();
        assertEquals(View.VISIBLE, find(R.id.linear_loading).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, find(R.id.linear_net_error_reload).getVisibility());
    }
}
