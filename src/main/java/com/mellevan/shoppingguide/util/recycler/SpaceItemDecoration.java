/*
 * Fills each item's offsets from its adapter position and, for grids, the span count. Space is
 * split so every column loses the same width.
 */
package com.mellevan.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.dimen.DimenUtil;

/**
 * Spaces a list's items by the kind of list its type code names, with the space given in dp:
 * {@link #LINEAR_LIST} puts the space under each row; {@link #GRID_WITH_EDGES} puts it between
 * and around the cells of a grid; {@link #GRID_INNER} only between them.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int LINEAR_LIST = 10018;
    public static final int GRID_WITH_EDGES = 10024;
    public static final int GRID_INNER = 10100;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converted to pixels once, at construction.
        this.space = DimenUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any layout manager that is not a grid gets the linear spacing, whatever the type.
        if (type == LINEAR_LIST || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.bottom = space;
            return;
        }
        int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Assumes each item spans one column.
        int column = position % spans;
        if (type == GRID_WITH_EDGES) {
            outRect.left = space - column * space / spans;
            // Example with space 30 and 3 spans: the columns get (left, right) of 30,10; 20,20;
            // 10,30, so each gap and each edge is 30.
            outRect.right = (column + 1) * space / spans;
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spans;
            // Same numbers: 0,20; 10,10; 20,0, giving gaps of 30 and no outer edges; the first row
            // gets no top.
            outRect.right = space - (column + 1) * space / spans;
            outRect.top = position < spans ? 0 : space;
        }
    }
}
