/*
 * Tests the rush-buy tab of the main screen against the stub server. `openTab` builds
 * `IndexActivity`, switches to the tab and returns the view of the visible `IndexDdqNewFragment`.
 * `currentPage` waits for the round pager and for the page of the current round to finish loading.
 * The tests check that the round indicator and the pager follow each other, the goods list of a
 * round with its float button and refresh, touch handling during refresh, the release of the
 * static views on destroy, an empty round, and the error panel with reload.
 */
package com.mellevan.shoppingguide.page.index.ddq;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.page.detail.GoodsDetailActivity;
import com.mellevan.shoppingguide.page.index.aindex.IndexActivity;
import com.mellevan.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    @Rule
    public final StubServer server = new StubServer();

    /** The rush-buy tab as the main screen shows it. */
    private static View openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_ddq).performClick();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Only the visible instance counts, since the fragment manager can hold other
            // instances of the tab.
            if (tab instanceof IndexDdqNewFragment && tab.isVisible()) {
                return tab.getView();
            }
        }
        throw new AssertionError("no rush-buy tab shown");
    }

    /** The goods page of the pager's current round, once its goods have arrived. */
    private static IndexDdqNewListFragment currentPage(View tab) {
        ViewPager pager = tab.findViewById(R.id.viewpager);
        StubServer.waitFor(() -> pager.getAdapter() != null);
        // Asks the adapter for the page at the current position and uses that instance as the
        // page.
        IndexDdqNewListFragment page = (IndexDdqNewListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The page has loaded when its list exists and its loading layout has gone.
        StubServer.waitFor(() -> page.getRecyclerView() != null && page.getLoadingLayout().getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void roundsShowWithTheCurrentSelectedAndFollowThePager() {
        View tab = openTab();
        ViewPager pager = tab.findViewById(R.id.viewpager);
        RecyclerView indicator = tab.findViewById(R.id.recycler_indicator);
        // Waits both for the rounds to arrive and for the indicator to lay out a child.
        StubServer.waitFor(() -> pager.getAdapter() != null && indicator.getChildCount() > 0);
        // The stub serves seven rounds, and the current one is selected and labelled as running.
        assertEquals(7, pager.getAdapter().getCount());
        int current = pager.getCurrentItem();
        View selected = indicator.getLayoutManager().findViewByPosition(current);
        assertTrue(selected.isSelected());
        assertEquals("抢购中", ((TextView) selected.findViewById(R.id.tv_indicator_desc)).getText().toString());
        // Tapping another round moves the pager; a page change moves the selection.
        int other = indicator.getChildAdapterPosition(indicator.getChildAt(indicator.getChildAt(0) == selected ? 1 : 0));
        indicator.getLayoutManager().findViewByPosition(other).performClick();
        assertEquals(other, pager.getCurrentItem());
        StubServer.waitFor(() -> indicator.getLayoutManager().findViewByPosition(other).isSelected()
                && !indicator.getLayoutManager().findViewByPosition(current).isSelected());
        pager.setCurrentItem(6);
        // Round 6 is brought into view as the selection moves, so it can be looked up by position.
        StubServer.waitFor(() -> indicator.getLayoutManager().findViewByPosition(6).isSelected());
    }

    @Test
    public void currentRoundListsItsGoods() {
        View tab = openTab();
        IndexDdqNewListFragment page = currentPage(tab);
        RecyclerView list = page.getRecyclerView();
        StubServer.waitFor(() -> list.getChildCount() > 0);
        // The current round has eight goods, and view type 0 is the empty holder, not a goods row.
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(list.getAdapter().createViewHolder(list, 0) instanceof ModulesEmptyVH);
        // A tap opens the goods' detail.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) opened.getSerializableExtra(GoodsDetailActivity.KEY_GOODS);
        // The bean opened carries the goods name the row shows as its title.
        assertEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_grid_title)).getText().toString(), bean.getGoodsName());
        // Scrolled down, the float button shows the position of the total; a tap goes back to the top.
        list.scrollToPosition(7);
        View floatBtn = tab.findViewById(R.id.relative_float_btn);
        StubServer.waitFor(floatBtn::isShown);
        // With the list at its last item, the float button shows the eighth of eight items.
        assertEquals("8", ((TextView) tab.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("8", ((TextView) tab.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        floatBtn.performClick();
        StubServer.waitFor(() -> !floatBtn.isShown());
        // The float button's tap scrolls the list back to the first item and hides the button
        // again.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Pull to refresh loads the goods again.
        page.getSwipeLayout().setRefreshing(true);
        assertTrue(page.getSwipeLayout().isRefreshing());
        // The refresh ends once the reload has arrived.
        StubServer.waitFor(() -> !page.getSwipeLayout().isRefreshing());
        // A new touch's first move counts from where that touch went down, not where the last one ended:
        // pushing up after a touch that ended higher up does not turn pull to refresh back on.
        SwipeToLoadLayout swipe = page.getSwipeLayout();
        View.OnTouchListener touch = shadowOf(swipe).getOnTouchListener();
        // Each pass switches refresh off first, then sends a touch: the first goes down at 500 and
        // moves up to 400, and the second goes down at 900 and moves up to 890. Counted from 900,
        // the second touch moves up 10; counted from the first touch's end at 400 it would move
        // down 490, which would read as a pull.
        for (int[] gesture : new int[][]{{500, 400}, {900, 890}}) {
            swipe.setRefreshEnabled(false);
            touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, gesture[0], 0));
            touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, gesture[1], 0));
        }
        swipe.setRefreshing(true);
        // Refresh is still off after both gestures, so the request to refresh is ignored.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void destroyingTheMainScreenReleasesTheTabsViews() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tab_index_ddq).performClick();
        // The static app bar layout is set once the tab is shown and cleared when the main screen
        // is destroyed, along with the static float button layout.
        assertNotNull(IndexDdqNewFragment.getAppBarLayout());
        controller.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
    }

    @Test
    public void roundWithoutGoodsShowsTheEmptyPanel() {
        View tab = openTab();
        currentPage(tab);
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // Round 6 has no goods: its page shows the empty panel and its adapter holds nothing.
        pager.setCurrentItem(6);
        IndexDdqNewListFragment page = currentPage(tab);
        assertEquals(View.VISIBLE, page.getEmptyBaseLayout().getVisibility());
        assertEquals(0, page.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsErrorAndReloadShowsRoundsOnceServerIsBack() throws Exception {
        // The server is stopped before the tab opens, so the round request fails and the error
        // panel is shown.
        server.stop();
        View tab = openTab();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        StubServer.waitFor(error::isShown);
        server.restart();
        tab.findViewById(R.id.btn_net_error_reload).performClick();
        // The reload has worked once the current round's page has loaded; the indicator is then
        // shown and the panel hidden.
        currentPage(tab);
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(tab.findViewById(R.id.recycler_indicator).isShown());
    }
}
