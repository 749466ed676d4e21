/*
 * Reports that vertical scrolling is impossible, so the RecyclerView using this manager never
 * scrolls its own content vertically.
 */
package com.mellevan.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * A flexbox layout manager that does not scroll, for tag lists inside another scrolling list.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
