/*
 * Connects the empty detail row to its layout: bind finds the frame_empty_base view and stores it
 * in the holder's field, and unbind sets that field back to null.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;

public class GoodsDetailModuleEmptyVH$$ViewBinder<T extends GoodsDetailModuleEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes binding fail if the layout lacks this id, rather than leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'");
        target.frame_empty_base = finder.castView(view, R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
