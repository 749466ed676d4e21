/*
 * Keeps one string in a static field, shared by all callers until it is overwritten.
 */
package com.mellevan.shoppingguide.common.state;

/**
 * Holds the home screen's last saved state ("-1" once the home tab is gone).
 */
public class StateStore {
    private static String state;

    public static void save(String value) {
        state = value;
    }
}
