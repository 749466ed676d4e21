package com.mellevan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 程序名：VerticalTabItemBase
 */

public abstract class VerticalTabItemBase extends FrameLayout implements Checkable {

    /**
     * Create a new instance, with the specified context.
     *
     * @param context The context.
     */
    public VerticalTabItemBase(Context context) {
        super(context);
    }
}
