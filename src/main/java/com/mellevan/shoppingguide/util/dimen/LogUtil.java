/*
 * Writes messages to Android's log at info, debug or error level under one shared tag, so all the
 * app's output can be filtered together.
 */
package com.mellevan.shoppingguide.util.dimen;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
