/*
 * Starts GoodsDetailActivity with the bean under the activity's own KEY_GOODS constant, so sender
 * and receiver share one key.
 */
package com.mellevan.shoppingguide.util.router;

import android.app.Activity;
import android.content.Intent;

import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * Opens a goods' detail screen.
 */
public class GoodsDetailRouter {

    public static void navigateToDetail(Activity activity, IntentGoodsDetailBean bean) {
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra(GoodsDetailActivity.KEY_GOODS, bean));
    }
}
