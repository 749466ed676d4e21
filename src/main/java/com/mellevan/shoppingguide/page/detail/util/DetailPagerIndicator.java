/*
 * Marks the current ViewPager page by restyling a row of dot views. The selected dot becomes a
 * 15×5dp pill with the selected background, and every other dot becomes a 5×5dp dot with the
 * normal background; all dots get 2.5dp side margins. Only page selection is handled; the scroll
 * callbacks do nothing.
 */
package com.mellevan.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {
    private int count;
    private List<View> dots;

    /**
     * count is fixed to the list size at construction. With an empty list the loop never runs, so
     * the modulo is never evaluated.
     */
    public DetailPagerIndicator(List<View> dots) {
        this.dots = dots;
        count = dots.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int index = 0; index < count; index++) {
            // The modulo maps positions beyond the dot count back onto the dots, for example with
            // 3 dots, position 7 gives dot 1.
            if (position % count == index) {
                // Every dot gets fresh LinearLayout params on each selection, which fits a
                // LinearLayout parent.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params1.leftMargin = DensityUtil.dp2px(2.5);
                params1.rightMargin = DensityUtil.dp2px(2.5);
                params1.height = DensityUtil.dp2px(5.0);
                params1.width = DensityUtil.dp2px(15.0);
                dots.get(index).setLayoutParams(params1);
                dots.get(index).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DensityUtil.dp2px(2.5);
                params.rightMargin = DensityUtil.dp2px(2.5);
                params.height = DensityUtil.dp2px(5.0);
                params.width = DensityUtil.dp2px(5.0);
                dots.get(index).setLayoutParams(params);
                dots.get(index).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
