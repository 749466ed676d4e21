/*
 * Connects the two views of the hot-sale row to its layout. bind finds the container by
 * linear_hot_sale_base and the goods grid by recycler_goods_detail_hot_sale, and casts each to its
 * field's type. unbind sets both fields back to null.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;

/**
 * 热销商品列表
 */
public class GoodsDetailModule6HotSale2$$ViewBinder<T extends GoodsDetailModule6HotSale2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_hot_sale_base, "field 'linear_hot_sale_base'");
    target.linear_hot_sale_base = finder.castView(view, R.id.linear_hot_sale_base, "field 'linear_hot_sale_base'");
    // The message names the Java field hotRecyclerView rather than the id, so a binding error for
    // this view points at that field.
    view = finder.findRequiredView(source, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
    target.hotRecyclerView = finder.castView(view, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.linear_hot_sale_base = null;
    target.hotRecyclerView = null;
  }
}
