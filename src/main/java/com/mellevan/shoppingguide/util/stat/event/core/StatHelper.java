/*
 * Logs events as key=value text and builds the route strings that pages pass along to the screens
 * they open.
 */
package com.mellevan.shoppingguide.util.stat.event.core;

import android.content.Context;

import com.mellevan.shoppingguide.util.dimen.LogUtil;

/**
 * Event statistics: written to the log only.
 */
public class StatHelper {

    public static void onEvent(Context context, String type, String name, String page, String mode, String extra) {
        LogUtil.log("event type=" + type + " name=" + name + " page=" + page + " mode=" + mode + " extra=" + extra);
    }

    /**
     * The route an event came by, handed on to the page it opens: "page/name", or "page/name/home"
     * for an event from the home screen.
     */
    public static String buildEventRoute(boolean fromHome, String page, String name) {
        // Example: page index, name banner, from home gives index/banner/home.
        return page + "/" + name + (fromHome ? "/home" : "");
    }
}
