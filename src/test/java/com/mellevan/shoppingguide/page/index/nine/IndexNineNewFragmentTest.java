/*
 * Tests the 9.9 tab of IndexActivity and how it hands off to NineGatherGoodsListActivity, against
 * the server. openTab builds the activity and taps the tab, and find looks up views only inside
 * the IndexNineNewFragment. loadedPager waits for the tab's category pager to get its adapter, and
 * push builds the intent that newIntent delivers as a push carrying a URL. The tests cover the
 * entries and category pages, push URLs that select a page or open an entry, the static views the
 * fragment releases when the activity is destroyed, and the error panels when the server is down.
 */
package com.mellevan.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.page.detail.GoodsDetailActivity;
import com.mellevan.shoppingguide.page.index.aindex.IndexActivity;
import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    @Rule
    public final StubServer server = new StubServer();

    /** The main screen with the 9.9 tab tapped. */
    private static ActivityController<IndexActivity> openTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tab_index_nine).performClick();
        return controller;
    }

    /** A view of the 9.9 tab (the home tab has views of the same ids). */
    private static <T extends View> T find(IndexActivity activity, int id) {
        // Searches by fragment type and throws AssertionError when the 9.9 fragment is not
        // attached, instead of returning null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNewFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no 9.9 tab");
    }

    private static ViewPager loadedPager(IndexActivity activity) {
        ViewPager pager = find(activity, R.id.viewpager);
        // The tests use the adapter's arrival as the sign that the tab's data has loaded. The
        // server-down test relies on this to know the reload has finished.
        StubServer.waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    private static Intent push(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(url);
        // The extra keys are written out literally and must match the ones IndexActivity reads for
        // a push. The bean has only its url set.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void nineTabShowsEntriesAndCategoryPagesOfGoods() {
        IndexActivity activity = openTab().get();
        ViewPager pager = loadedPager(activity);
        // The test expects 5 category pages, the third titled 美食.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("美食", pager.getAdapter().getPageTitle(2));

        RecyclerView navigation = find(activity, R.id.recycler_nine_new_top_navigation);
        assertEquals(4, navigation.getAdapter().getItemCount());
        // Entry 1 opens the gather list with tag and title in intent_tag and intent_title, the
        // same extras NineGatherGoodsListActivityTest.open sets.
        navigation.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("food", opened.getStringExtra("intent_tag"));
        assertEquals("美食零食", opened.getStringExtra("intent_title"));

        // The first category page's list is read as the pager's child 0, which assumes page 0 is
        // laid out as the first child.
        RecyclerView goods = (RecyclerView) pager.getChildAt(0);
        StubServer.waitFor(() -> goods.getAdapter() != null && goods.getChildCount() > 0);
        assertEquals(3, goods.getAdapter().getItemCount());
        goods.getChildAt(1).performClick();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailActivity.KEY_GOODS);
        assertEquals("9002", bean.getId());

        // Pull to refresh with the app bar open loads the tab again.
        SwipeToLoadLayout swipe = find(activity, R.id.swipeToLoadLayout);
        // The current adapter is kept so a fresh load can be told apart. The wait ends only when
        // the pager has a different adapter and the refresh has stopped, so a reload that reused
        // the adapter would time out.
        PagerAdapter loaded = pager.getAdapter();
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        StubServer.waitFor(() -> pager.getAdapter() != loaded && !swipe.isRefreshing());
    }

    @Test
    public void pushUrlSelectsTheCategoryPageOrOpensTheEntry() {
        ActivityController<IndexActivity> controller = openTab();
        // Before the tab's data has arrived: the jump waits for it.
        controller.newIntent(push("nine://index?cid=3"));
        ViewPager pager = loadedPager(controller.get());
        assertEquals(2, pager.getCurrentItem());

        // A tag URL opens the gather list with that tag instead of moving the pager.
        controller.newIntent(push("nine://index?tag=baby"));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("baby", opened.getStringExtra("intent_tag"));
        // Destroying the main screen lets go of the tab's views.
        controller.pause().stop().destroy();
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    @Test
    public void serverDownShowsErrorPanelsAndReloadLoadsOnceItIsBack() throws Exception {
        // The server is stopped before both screens load, so the tab and the gather activity each
        // show an error panel, and both reloads come after restart. isShown also needs every
        // ancestor visible, unlike getVisibility.
        server.stop();
        IndexActivity activity = openTab().get();
        NineGatherGoodsListActivity gather = NineGatherGoodsListActivityTest.open("food", "美食零食");
        View tabError = find(activity, R.id.linear_net_error_reload);
        View gatherError = gather.findViewById(R.id.linear_net_error_reload);
        StubServer.waitFor(() -> tabError.isShown() && gatherError.isShown());

        server.restart();
        tabError.findViewById(R.id.btn_net_error_reload).performClick();
        gatherError.findViewById(R.id.btn_net_error_reload).performClick();
        loadedPager(activity);
        StubServer.waitFor(() -> NineGatherGoodsListActivityTest.goods(gather).getAdapter() != null);
        assertEquals(View.GONE, tabError.getVisibility());
        assertEquals(View.GONE, gatherError.getVisibility());
    }
}
