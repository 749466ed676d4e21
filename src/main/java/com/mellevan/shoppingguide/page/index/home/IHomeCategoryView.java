/*
 * Gives HomeCategoryPresenter the grid list, the category id that filters the goods, and the order
 * bar whose changes reload them. It also gives the float button parts and the error panel with its
 * retry button.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mellevan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What HomeCategoryPresenter reaches of a category page (and, through it, of the home tab).
 */
public interface IHomeCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Sent as the cid field of every goods request of this page.
     */
    String getCategoryId();

    String getPageStat();

    View getSnapTopLine();

    View getSnapBottomLine();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    /**
     * The presenter stores each order this bar reports and sends it with every following request.
     */
    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
