/*
 * Adds one WebView under the plain title bar and loads the address that ApiClient.pageUrl makes
 * from the url extra.
 */
package com.mellevan.shoppingguide.page.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.ui.activity.base.PlainActivity;

/**
 * A plain web screen: shows the page of its "url" extra.
 */
public class WebViewActivity extends PlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        // Setting a plain WebViewClient keeps link taps inside this view instead of handing them
        // to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ApiClient.pageUrl(getIntent().getStringExtra("url")));
        addContent(web);
    }
}
