// Stand-in for the com.google.android:flexbox library (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

public @interface FlexDirection {
    /** Items placed left to right in a line. */
    int ROW = 0;
}
