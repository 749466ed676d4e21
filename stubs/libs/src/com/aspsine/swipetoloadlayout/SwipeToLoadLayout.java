// Stand-in for the SwipeToLoadLayout library (no registry here serves it): only the members this app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layout whose content child (id {@code swipe_target}, else the first child) fills it. Pulling
 * the content down while it cannot scroll up, past a trigger distance, and letting go starts
 * refreshing and calls the {@link OnRefreshListener}. Children before the content (a header) sit
 * just above it and move down with the pull; children after it (a footer) sit below it, out of view.
 * Load-more is not rebuilt: setLoadMoreEnabled only records the flag.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int DEFAULT_TRIGGER_DP = 64;

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int targetId = -1;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        this.refreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true starts refreshing (when refresh is enabled) and calls the listener once; false ends it
     * and moves the content back to its place.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!this.refreshing && refreshEnabled) {
                startRefreshing();
            }
        } else {
            this.refreshing = false;
            // Ending a refresh puts the children back at once here, while the real library scrolls
            // them back with an animation.
            setDragOffset(0);
        }
    }

    private void startRefreshing() {
        refreshing = true;
        // Here the offset jumps to the header height and the listener is called at once; the real
        // library scrolls there with an animation and also calls the header's SwipeTrigger
        // callbacks, which this stub never calls.
        View header = getHeader();
        setDragOffset(header != null ? header.getMeasuredHeight() : 0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    // ---- children ----

    private View getTarget() {
        if (getChildCount() == 0) {
            return null;
        }
        // Children are told apart here only by their order around the content; the real library
        // finds the header and footer by the ids swipe_refresh_header and swipe_load_more_footer.
        if (targetId == -1) {
            targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        }
        if (targetId != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getId() == targetId) {
                    return getChildAt(i);
                }
            }
        }
        return getChildAt(0);
    }

    private View getHeader() {
        View target = getTarget();
        int index = target == null ? 0 : indexOfChild(target);
        return index > 0 ? getChildAt(index - 1) : null;
    }

    private int getTriggerOffset() {
        View header = getHeader();
        if (header != null && header.getMeasuredHeight() > 0) {
            return header.getMeasuredHeight();
        }
        return (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    private void setDragOffset(int offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View target = getTarget();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int wantedWidth = horizontalPadding;
        int wantedHeight = verticalPadding;
        if (target != null && target.getVisibility() != GONE) {
            measureChildWithMargins(target, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) target.getLayoutParams();
            wantedWidth += target.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            wantedHeight += target.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == target) {
                // The content fills the layout.
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            } else {
                measureChildWithMargins(child, widthSpec, 0,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target == null) {
            return;
        }
        int targetIndex = indexOfChild(target);
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int childTop;
            if (i == targetIndex) {
                childTop = top + lp.topMargin;
            } else if (i < targetIndex) {
                childTop = top - child.getMeasuredHeight() - lp.bottomMargin;
            } else {
                childTop = bottom + lp.topMargin;
            }
            child.layout(left, childTop, left + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- the pull gesture ----

    private boolean canPull() {
        View target = getTarget();
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: keep the gesture if a pull could start.
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The content follows the finger at half speed.
                    setDragOffset(Math.max(0, (int) ((ev.getY() - downY) / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean release = dragging && canPull() && ev.getY() - downY >= getTriggerOffset();
                dragging = false;
                if (release) {
                    startRefreshing();
                } else if (!refreshing) {
                    setDragOffset(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!refreshing) {
                    setDragOffset(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
