/*
 * Connects the comment-summary row to its layout. bind finds six views by id, casts them and
 * stores each in the holder's field. It also sets debounced click listeners on layout_content and
 * tv_commonts_all that both call gotoCommentsList. unbind clears the six fields, but the click
 * listeners stay on the views.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app737723.R;

/**
 * Desc 评论
 */
public class GoodsDetailModuleCommonts$$ViewBinder<T extends GoodsDetailModuleCommonts> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commonts_counts, "field 'tv_commonts_counts'");
    target.tv_commonts_counts = finder.castView(view, R.id.tv_commonts_counts, "field 'tv_commonts_counts'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_commonts, "field 'tv_commonts'");
    target.tv_commonts = finder.castView(view, R.id.tv_commonts, "field 'tv_commonts'");
    view = finder.findRequiredView(source, R.id.layout_no_comments, "field 'layout_no_comments'");
    target.layout_no_comments = finder.castView(view, R.id.layout_no_comments, "field 'layout_no_comments'");
    view = finder.findRequiredView(source, R.id.rv_comments_tag, "field 'rv_comments_tag'");
    target.rv_comments_tag = finder.castView(view, R.id.rv_comments_tag, "field 'rv_comments_tag'");
    // layout_content is used both as a field and as a click source, so its lookup message names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content' and method 'gotoCommentsList'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeated taps do not each call gotoCommentsList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCommentsList();
      }
    });
    // tv_commonts_all has no field in the holder; it is looked up only to attach the same click
    // handler as layout_content.
    view = finder.findRequiredView(source, R.id.tv_commonts_all, "method 'gotoCommentsList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCommentsList();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners set in bind still hold the target until the
    // views themselves go away.
    target.tv_commonts_counts = null;
    target.tv_name = null;
    target.tv_commonts = null;
    target.layout_no_comments = null;
    target.rv_comments_tag = null;
    target.layout_content = null;
  }
}
