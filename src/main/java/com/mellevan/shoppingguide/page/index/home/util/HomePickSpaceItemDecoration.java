/*
 * Converts a dp spacing into pixels once, then gives each cell of a staggered grid offsets that
 * depend on its span.
 */
package com.mellevan.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.dtk.lib_base.dimen.DimenUtil;

/**
 * Spaces the cells of the pick page's staggered 2-column grid by the given dp: around the grid
 * and between its columns and rows.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = DimenUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        // Outer edges get the full space and inner edges half, so two neighbours add up to one
        // full gap; e.g. a space of 16 px gives a left cell 16 left and 8 right. Every cell gets
        // space below.
        outRect.set(left ? space : space / 2, 0, left ? space / 2 : space, space);
        // Positions 0 and 1 are taken as the first row, so they also get space on top.
        if (parent.getChildAdapterPosition(view) < 2) {
            outRect.top = space;
        }
    }
}
