/*
 * Lets HomePickPresenter reach the pick page's views without holding the fragment itself: the list
 * with its layout manager and swipe layout, the float button parts, and home tab views around the
 * page such as the tab bar, the backgrounds and the title bars.
 */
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

    View getBannerBac();

    View getNorBac();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getListView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    /**
     * Its parent also holds the net-error panel, which HomePickPresenter finds through it.
     */
    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryOpen();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    /**
     * Written by setCurrentPosition and by the scroll tracking in trackFloat.
     */
    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    /**
     * trackFloat does not use this getter; it reads the manager from the list itself.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
