/*
 * Contract through which the list presenter built with a list page reaches that page: its recycler
 * view, layout manager, swipe-refresh layout and round bean, its loading, empty and error layouts,
 * and the host activity. The float-button, coordinator and AppBar getters expose views that the
 * implementing list fragment takes from its parent fragment rather than owning.
 */
package com.mellevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mellevan.shoppingguide.model.RushBuyRoundBean;
import com.mellevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 程序名：IndexDdqListView
 */
public interface IndexDdqListView {

    Button getErrorReloadButton();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundName();

    String getRoundDesc();

    String getRoundExtra();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Activity getHostActivity();
}
