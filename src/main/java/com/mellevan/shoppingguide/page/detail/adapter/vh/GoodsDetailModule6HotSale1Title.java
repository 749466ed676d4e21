/*
 * A list row for the title above the hot-sale goods list; it binds its views and keeps the
 * activity and its application context, and has no data to fill in.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Desc 详情 - 热销商品列表标题
 */
public class GoodsDetailModule6HotSale1Title extends RecyclerView.ViewHolder {


    private Activity activity;
    private Context context;

    public GoodsDetailModule6HotSale1Title(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }


    /**
     * The body is empty, so calling it leaves the row exactly as inflated.
     */
    public void refresh() {
    }
}
