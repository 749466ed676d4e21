/*
 * Tests the category tab of the main screen against the stub server. `launch` builds
 * `IndexActivity` and keeps its controller so a test can destroy it, and `tapCategoryTab` switches
 * to the tab and picks out its `IndexCategoryPro2Fg`. The helpers read the fragment's views and
 * its static `tabLayout` and `viewPager`. The tree counts as loaded when the vertical tab column
 * holds ten level-1 tabs. The tests check that tabs and pages follow each other, the search bar's
 * hot word, that static views are released on destroy, and the error panel with reload and pull to
 * refresh.
 */
package com.mellevan.shoppingguide.page.index.category;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.page.index.aindex.IndexActivity;
import com.mellevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemBase;
import com.mellevan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.mellevan.shoppingguide.page.search.SearchActivity;
import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static com.mellevan.shoppingguide.testing.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    @Rule
    public final StubServer server = new StubServer();
    /**
     * Kept so the test can drive the screen through pause, stop and destroy.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexCategoryPro2Fg fragment;

    /** Starts the main screen; its home tab's hot word, when given, has arrived. */
    private void launch(String homeWord) {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Null skips the wait, for tests that need no hot word or run with the server down.
        if (homeWord != null) {
            waitFor(() -> homeWord.equals(((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString()));
        }
    }

    private void tapCategoryTab() {
        activity.findViewById(R.id.tab_index_category).performClick();
        // Scans every fragment the manager holds; the category fragment is the one kept, and
        // `fragment` stays as it was if none is found.
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof IndexCategoryPro2Fg) {
                fragment = (IndexCategoryPro2Fg) shown;
            }
        }
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private VerticalTabItemBase tab(int position) {
        // The tab layout's first child holds the tab items, one for each level-1 category, in
        // order.
        return (VerticalTabItemBase) ((ViewGroup) IndexCategoryPro2Fg.tabLayout.getChildAt(0)).getChildAt(position);
    }

    private boolean loaded() {
        // Ten level-1 categories come from the stub, so ten tab items means the tree has been
        // shown.
        return ((ViewGroup) IndexCategoryPro2Fg.tabLayout.getChildAt(0)).getChildCount() == 10;
    }

    private Intent lastStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void levelOneTabsAndLevelTwoPagesFollowEachOtherAndOpenTheSearch() {
        launch(null);
        tapCategoryTab();
        // The skeleton stands in the content's place until the tree arrives.
        assertNull(fragment.linearCategoryBase.getParent());
        waitFor(this::loaded);
        assertNotNull(fragment.linearCategoryBase.getParent());
        assertEquals(View.VISIBLE, fragment.linearCategoryBase.getVisibility());
        // One pager page for each level-1 tab.
        assertEquals(10, IndexCategoryPro2Fg.viewPager.getAdapter().getCount());
        // A level-1 has a picture: the wider tab column.
        assertEquals(0.3f, ((LinearLayout.LayoutParams) IndexCategoryPro2Fg.tabLayout.getLayoutParams()).weight, 0);
        // Tapping tab 3 moves the pager to page 3 and checks that tab.
        tab(3).performClick();
        assertEquals(3, IndexCategoryPro2Fg.viewPager.getCurrentItem());
        assertTrue(tab(3).isChecked());
        // The page's grid is found by its title text rather than its index, because the pager's
        // children are not in page order.
        waitFor(() -> page("美妆") != null);
        // Position 1 in the second-level grid is the word that the search screen is expected to
        // receive.
        page("美妆").performItemClick(null, 1, 1);
        Intent search = lastStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("口红", ((Goods_Search_Hot_New) search.getSerializableExtra("hotWord")).getName());
        // Moving the pager directly checks tab 5 and unchecks tab 3, so the link also runs from
        // pager to tabs.
        IndexCategoryPro2Fg.viewPager.setCurrentItem(5);
        assertTrue(tab(5).isChecked() && !tab(3).isChecked());
        // Back on this tab is left to the main screen, which closes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** The grid of the pager's page titled with the level-1 name. */
    private GridView page(String name) {
        ViewGroup pager = IndexCategoryPro2Fg.viewPager;
        // Only pages the pager has built are searched; null means the page is not built or its
        // title is not yet set.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.tv_category_level2_title)).getText().toString())) {
                return page.findViewById(R.id.grid_category_level2);
            }
        }
        return null;
    }

    @Test
    public void searchBarShowsTheAssignedHotWordAndSearchesIt() {
        launch("春季连衣裙");
        tapCategoryTab();
        // The category search bar shows the same hot word the home tab received, read from the
        // shared hot word list.
        assertEquals("春季连衣裙", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
        view(R.id.linear_title_search_bac).performClick();
        Intent search = lastStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("春季连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("hotWord")).getName());
        // Destroying the main screen lets go of the tab's views and activity.
        waitFor(this::loaded);
        controller.pause().stop().destroy();
        assertNull(IndexCategoryPro2Fg.tabLayout);
        assertNull(IndexCategoryPro2Fg.activity);
    }

    @Test
    public void serverDownShowsTheErrorPanelAndReloadOrPullLoadsAgain() throws Exception {
        // The static hot word list can still hold words from an earlier test; emptying it makes
        // the bar fall back to its default text.
        HomePresenter.hotSearchList = new ArrayList<>();
        server.stop();
        launch(null);
        tapCategoryTab();
        View error = view(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The skeleton has gone; without hot words the bar shows the default text.
        assertNotNull(fragment.linearCategoryBase.getParent());
        assertEquals("搜索", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
        view(R.id.btn_net_error_reload).performClick();
        // Reload hides the panel and puts the skeleton back at once; with the server still down
        // the request then fails again.
        assertEquals(View.GONE, error.getVisibility());
        assertNull(fragment.linearCategoryBase.getParent());
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.restart();
        ((SwipeToLoadLayout) view(R.id.swipe_layout_category)).setRefreshing(true);
        waitFor(this::loaded);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, fragment.linearCategoryBase.getVisibility());
    }
}
