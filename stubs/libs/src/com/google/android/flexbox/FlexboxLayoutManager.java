// Stand-in for the support-library build of flexbox (Maven Central serves only its AndroidX build, which this app can't use): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right, starting a new line below when the next item does not fit
 * (FlexDirection.ROW, FlexWrap.WRAP, JustifyContent.FLEX_START; other values are stored only),
 * and scrolls the lines vertically. Every item is measured on each layout to place the lines;
 * only the items within the visible height are attached.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;

    /** Each item's bounds (with decorations and margins) in content coordinates. */
    private final List<Rect> itemBounds = new ArrayList<>();
    private int contentHeight;
    private int scrollOffset;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    public void setFlexWrap(int flexWrap) {
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items here get plain RecyclerView params, so they carry no flex-grow, flex-shrink or
        // align-self settings. The library returns its own FlexboxLayoutManager.LayoutParams,
        // which hold those settings per item.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        itemBounds.clear();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);

        // Measure every item and place it on a line.
        View[] views = new View[count];
        int lineStart = getPaddingLeft();
        int lineEnd = getWidth() - getPaddingRight();
        int x = lineStart;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            views[i] = view;
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > lineStart && x + w > lineEnd) {
                x = lineStart;
                y += lineHeight;
                lineHeight = 0;
            }
            itemBounds.add(new Rect(x, y, x + w, y + h));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));

        // Attach the visible items; recycle the others.
        for (int i = 0; i < count; i++) {
            if (isVisible(itemBounds.get(i))) {
                addView(views[i]);
                layoutItem(views[i], itemBounds.get(i));
            } else {
                recycler.recycleView(views[i]);
            }
        }
    }

    /**
     * Only drag scrolling is handled here. scrollToPosition and smoothScrollToPosition are not
     * overridden, so they keep the RecyclerView.LayoutManager defaults and do nothing. The library
     * overrides both to jump or animate to the item.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || itemBounds.isEmpty()) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int consumed = target - scrollOffset;
        if (consumed == 0) {
            return 0;
        }
        scrollOffset = target;
        offsetChildrenVertical(-consumed);

        // Recycle items scrolled out of view, then attach those scrolled in.
        boolean[] attached = new boolean[itemBounds.size()];
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (position < 0 || position >= itemBounds.size() || !isVisible(itemBounds.get(position))) {
                removeAndRecycleView(child, recycler);
            } else {
                attached[position] = true;
            }
        }
        for (int i = 0; i < itemBounds.size(); i++) {
            if (!attached[i] && isVisible(itemBounds.get(i))) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                layoutItem(view, itemBounds.get(i));
            }
        }
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return Math.min(getHeight(), contentHeight);
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    private int maxScroll() {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return 0;
        }
        return Math.max(0, contentHeight - getHeight());
    }

    private boolean isVisible(Rect bounds) {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return true;
        }
        return bounds.bottom > scrollOffset && bounds.top < scrollOffset + getHeight();
    }

    private void layoutItem(View view, Rect bounds) {
        layoutDecoratedWithMargins(view, bounds.left, bounds.top - scrollOffset,
                bounds.right, bounds.bottom - scrollOffset);
    }
}
