/*
 * init installs a WebViewClient and wires the retry button, and loadData clears the failure flag
 * and starts a load. The failed flag links the two callbacks: onReceivedError sets it during a
 * load, and onPageFinished reads it to choose whether the error panel shows.
 */
package com.mellevan.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.index.home.HomeWebView;

/**
 * Loads the column's page (its param, a url) in the page's web view: the loading panel until it
 * has loaded, the net-error panel (whose button loads again) when it fails.
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {
    private final HomeWebView view;
    /**
     * Reset at the start of each load, so an earlier failure does not show again after a
     * successful retry.
     */
    private boolean failed;

    public HomeWebColumnPresenterImpl(HomeWebView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // onPageFinished also runs after a failed load, so the error panel is decided here
                // from the flag.
                view.getErrorLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Only records the failure; the panels change once the page finishes.
                failed = true;
            }
        });
        view.getErrorButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        failed = false;
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(ApiClient.pageUrl(view.getColumnParam()));
    }
}
