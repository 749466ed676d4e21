package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What HomePickPresenter reaches of the pick page (and, through it, of the home tab).
 */
public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getNavTabOne();

    View getNavTabTwo();

    View getNavTabThree();

    View getNavTabFour();

    View getPickBackground();

    View getListView();

    View getNavTabFive();

    View getNavTabSix();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isTopVisible();

    LinearLayout getNavBar();

    RelativeLayout getNavTitleBar();

    LinearLayout getNavTabBar();

    TextView getNavTitleText();

    TextView getNavTitleTextTwo();

    LinearLayout getNavSubBar();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    StaggeredGridLayoutManager getLayoutManager();
}
