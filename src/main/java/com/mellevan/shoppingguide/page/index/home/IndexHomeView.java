/*
 * Gives HomePresenter the home tab's views: the search bar text, the sign and message markers, the
 * pager with its tab strip, the category grid, the error panel and the float picture.
 * getHostFragment supplies the child fragment manager that owns the page fragments.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.mellevan.shoppingguide.ui.widget.HackyViewPager;
import com.mellevan.shoppingguide.ui.widget.MyGridView;
import com.mellevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What HomePresenter reaches of the home tab.
 */
public interface IndexHomeView {
    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getHostFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    /**
     * Holds the reload button that loadData wires on failure.
     */
    LinearLayout getErrorReloadBase();

    /**
     * Shown by onShow and hidden by onHide, including through its close button.
     */
    LinearLayout getFloatBase();

    LinearLayout getFloatCloseBase();

    SuperDraweeView getFloatContentView();
}
