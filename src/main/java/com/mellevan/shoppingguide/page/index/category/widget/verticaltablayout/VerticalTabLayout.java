/*
 * A ScrollView holding one vertical LinearLayout of tabs: setTabAdapter fills it, and
 * setTabSelected moves the single checked mark, scrolls and notifies. selected is the index of the
 * checked child, or -1 when none is. The listener has to be set before setTabAdapter to hear the
 * first selection, since that call selects tab 0.
 */
package com.mellevan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling column of tabs made by a {@link TabAdapter}; one tab is checked at a time, and a tap
 * or {@link #setTabSelected(int)} checks it, scrolls it into view and tells the listener.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    /**
     * Height given to each tab when added; set it before setTabAdapter, since tabs already added
     * keep theirs.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is checked yet, so the first selection unchecks nothing.
     */
    private int selected = -1;
    private OnTabChangeListener onTabChangeListener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    /** Puts in the adapter's tabs and selects the first. */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset along with the strip, so the first setTabSelected counts as a change, not a
        // reselect.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            VerticalTabItemBase tab = adapter.getTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // An empty adapter leaves no tab selected.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public void setTabSelected(int position) {
        // position must be a valid child index; getChildAt returns null for any other.
        VerticalTabItemBase tab = (VerticalTabItemBase) tabStrip.getChildAt(position);
        // Tapping the checked tab only reports a reselect; nothing is checked again or scrolled.
        if (position == selected) {
            if (onTabChangeListener != null) {
                onTabChangeListener.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            ((VerticalTabItemBase) tabStrip.getChildAt(selected)).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        // Centres the tab, e.g. a tab with top 500 and height 100 in an 800-high view scrolls to
        // 500 - 350 = 150; the scroll is kept within the view's scroll range.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabSelected(tab, position);
        }
    }

    public interface TabAdapter {
        int getCount();

        VerticalTabItemBase getTab(int position);
    }

    public interface OnTabChangeListener {
        void onTabSelected(VerticalTabItemBase tab, int position);

        void onTabReselected(VerticalTabItemBase tab, int position);
    }
}
