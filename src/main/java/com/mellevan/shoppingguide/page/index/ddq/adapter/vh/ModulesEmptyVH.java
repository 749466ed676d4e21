/*
 * Holds a RecyclerView row whose only bound view is a FrameLayout. The constructor binds it
 * through ButterKnife, so the row layout must contain frame_empty_base. It also keeps the activity
 * and that activity's application context.
 */
package com.mellevan.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    private Activity activity;
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Context context;

    public ModulesEmptyVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        context = activity.getApplicationContext();
    }
}
