/*
 * Contract through which the parent presenter reaches the parent page: its loading and error
 * layouts, host activity, child fragment manager, tab bar container, indicator and view pager.
 */
package com.mellevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mellevan.shoppingguide.ui.widget.HackyViewPager;
import com.mellevan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 程序名：IndexDdqView
 */
public interface IndexDdqView {

    LinearLayout getLoadingLayout();

    // Error Layout
    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    android.support.v4.app.FragmentManager getChildManager();

    RelativeLayout getTabBarContainer();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();
}
