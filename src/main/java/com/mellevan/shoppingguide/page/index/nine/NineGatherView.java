/*
 * Hands the gathered goods presenter the host activity (whose intent carries the tag), the goods
 * grid, the refresh layout, the float button with its position counter and back-to-top part, and
 * the loading and error panels.
 */
package com.mellevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the gathered goods list (NineGatherGoodsListActivity) gives its presenter.
 */
public interface NineGatherView {

    Activity getHostActivity();

    RecyclerView getGoodsRecycler();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();
}
