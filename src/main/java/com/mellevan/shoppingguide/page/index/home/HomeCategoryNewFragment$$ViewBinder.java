package com.mellevan.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = (BetterRecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = (View) finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'");
        target.orderView = (GoodsListOrderByView) finder.castView(view, R.id.order_view_today_category, "field 'orderView'");
        view = (View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = (View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = (FrameLayout) finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.contentLayout = null;
    }
}
