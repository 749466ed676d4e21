/*
 * Hands the 9.9 tab's presenter the host activity, the fragment manager for its category pager,
 * and every widget it drives: the navigation grid, app bar, tab strip, pager, refresh layout, and
 * the loading and error panels.
 */
package com.mellevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mellevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the 9.9 tab (IndexNineNewFragment) gives its presenter.
 */
public interface IndexNineView {

    Activity getHostActivity();

    /**
     * The pager adapter is built on this manager, so the category pages belong to it.
     */
    FragmentManager getPagerFragmentManager();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
