/*
 * Gives HomeWebColumnPresenterImpl the web view, the column param it loads, the swipe layout whose
 * refresh it stops, and the loading and error panels with the retry button.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mellevan.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * What HomeWebColumnPresenterImpl reaches of a web column page.
 */
public interface HomeWebView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    /**
     * Passed through ApiClient.pageUrl to build the address that loadData loads.
     */
    String getColumnParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();
}
