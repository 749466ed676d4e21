// Stand-in for the com.google.android:flexbox library (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

public @interface FlexWrap {
    /** An item that does not fit on the current line starts a new line. */
    int WRAP = 1;
}
