/*
 * Looks the flag up in a private SharedPreferences file on each call; a missing file or key gives
 * false.
 */
package com.mellevan.shoppingguide.util.dimen;

import android.content.Context;

/**
 * Reads the saved sign-in state. Signing in is not part of this app (see README): nothing in it
 * writes this state.
 */
public class LoginUtil {
    public static final String PREFS = "user_login";
    public static final String KEY_LOGGED_IN = "logged_in";

    public static boolean isLogin(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LOGGED_IN, false);
    }
}
