/*
 * Connects the picture view of the graphic-detail row to its layout. bind looks up the view with
 * id item_graphic_pic, casts it and stores it in the holder's field, and unbind sets that field
 * back to null.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;

/**
 * ##################################################
 * 5、图文混排模块ViewHolder
 * ##################################################
 */
public class GoodsDetailModule5Graphic2$$ViewBinder<T extends GoodsDetailModule5Graphic2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes binding fail if the layout has no view with this id, so the field is
    // never left null after bind.
    view = finder.findRequiredView(source, R.id.item_graphic_pic, "field 'item_graphic_pic'");
    target.item_graphic_pic = finder.castView(view, R.id.item_graphic_pic, "field 'item_graphic_pic'");
  }

  @Override
  public void unbind(T target) {
    target.item_graphic_pic = null;
  }
}
