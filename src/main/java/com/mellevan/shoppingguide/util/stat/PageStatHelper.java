/*
 * Formats each page record as key=value text and logs it at info level; the context argument is
 * not used.
 */
package com.mellevan.shoppingguide.util.stat;

import android.content.Context;

import com.mellevan.shoppingguide.util.dimen.LogUtil;

/**
 * Page statistics: written to the log only.
 */
public class PageStatHelper {

    public static void recordPage(Context context, String name) {
        LogUtil.log("page-stat page=" + name);
    }

    public static void recordPageStat(Context context, String index, String sub, String name, String id) {
        LogUtil.log("page-stat index=" + index + " sub=" + sub + " name=" + name + " id=" + id);
    }
}
