// Stand-in for the com.google.android:flexbox library (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

public @interface JustifyContent {
    /** Items of a line are packed against its start. */
    int FLEX_START = 0;
}
