/*
 * Builds one TextView per pager page inside a single horizontal LinearLayout and registers itself
 * as the pager's page-change listener. setViewPager rebuilds the tabs and syncs the selection.
 * onPageSelected then marks the matching tab selected, sets the text sizes, and smooth-scrolls so
 * the tab's centre meets the view's centre, shifted by scrollOffset. The sizes and the offset are
 * read at each selection, so the setters take effect on the next page change.
 */
package com.mellevan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;

/**
 * A scrolling strip of the pager's page titles, tied to the pager: a tap shows that page, a page
 * change selects its title and scrolls it to the middle, moved by the scroll offset.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * HorizontalScrollView allows a single child, so every tab lives in this strip.
     */
    private final LinearLayout strip;
    /**
     * Sizes are in sp, the unit TextView.setTextSize(float) uses.
     */
    private float selectedSize = 16;
    private float normalSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selected, float normal) {
        selectedSize = selected;
        normalSize = normal;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(final ViewPager pager) {
        // Removing first keeps a repeated call for the same pager from registering this listener
        // twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        strip.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dp2px(14);
            tab.setPadding(padding, 0, padding, 0);
            // The color state list switches color on the selected state set in onPageSelected.
            tab.setTextColor(getResources().getColorStateList(R.color.selector_index_home_tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(i == position ? selectedSize : normalSize);
        }
        View tab = strip.getChildAt(position);
        // Null when the position has no tab, for example before any tabs are built.
        if (tab != null) {
            // Example: tab left 300, tab width 100, view width 360 and offset 0 give 300 + 50 −
            // 180 = 170.
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2 + scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
