/*
 * Sets the translucent status flag on the window and adds the status bar height to the title bar's
 * top padding.
 */
package com.mellevan.shoppingguide.util.titlebar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.mellevan.shoppingguide.util.dimen.DensityUtil;

/**
 * Lays a screen's title bar out under a translucent status bar.
 */
public class TitleBarUtil {

    /** With translucent, the window draws under the status bar and the title bar is padded below it. */
    public static void adjustTitleBar(Activity activity, View titleBar, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adds to the existing padding, so each call pads again: a 10 px top with a 50 px
            // status bar becomes 60.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
