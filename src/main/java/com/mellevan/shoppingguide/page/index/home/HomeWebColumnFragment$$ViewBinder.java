/*
 * Looks up each view the web column fragment's layout needs and stores it in the matching field of
 * the target, then clears those fields on unbind. The fragment calls ButterKnife.bind from
 * onCreateView and ButterKnife.unbind from onDestroyView. Each lookup fails with the quoted field
 * description when its id is absent. Each found view is converted to the field's declared type
 * with castView.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // swipe_target, the swipe layout's content id, is cast to ExtendedWebView here rather than to
    // a list.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'");
    target.webviewColumn = finder.castView(view, R.id.swipe_target, "field 'webviewColumn'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields bind assigns; a new binding needs a matching line here.
    target.mSwipeToLoadLayout = null;
    target.webviewColumn = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.linear_left_back = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
  }
}
