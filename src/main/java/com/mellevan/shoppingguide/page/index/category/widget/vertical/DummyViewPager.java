/*
 * A ViewPager that ignores all touch and shows its pages moving up and down: the transformer
 * cancels the normal horizontal slide and turns it into a vertical offset. Pages change only
 * through setCurrentItem.
 */
package com.mellevan.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pager of level-2 pages: it is not swiped (the level-1 tabs move it, so the pages' own
 * lists keep their scrolling), and its pages slide in vertically.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is the page's offset in page widths; shifting by -position widths
                // undoes the pager's own horizontal movement, e.g. at position 1 it moves back one
                // full width.
                page.setTranslationX(-position * page.getWidth());
                // The same position becomes a vertical offset, e.g. position 1 puts the page one
                // full height lower, so the next page rises from below.
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false in both handlers leaves touches to the children and never starts a
        // swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
