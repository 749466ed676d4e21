/*
 * Lets a touch on which the pager's own interception throws IllegalArgumentException go on to the
 * child instead of crashing.
 */
package com.mellevan.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that drops the touch a child's multi-touch gesture makes it throw on.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take this event, so the child keeps it.
            return false;
        }
    }
}
