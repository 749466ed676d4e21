/*
 * A detail-list row with no content to fill in. It binds the frame_empty_base view from its layout
 * and keeps the activity and its application context, and no methods beyond the constructor act on
 * them.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;

public class GoodsDetailModuleEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;
    

    private Activity activity;
    private Context context;
    public GoodsDetailModuleEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The application context is taken from the activity passed in, so the activity must not
        // be null.
        context = this.activity.getApplicationContext();
    }

}
