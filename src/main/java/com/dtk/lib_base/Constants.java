/*
 * One string key kept in one place, so every user of it names the same key.
 */
package com.dtk.lib_base;

public class Constants {
    public static final String KEY_SHARE_BEAN = "share_bean";
}
