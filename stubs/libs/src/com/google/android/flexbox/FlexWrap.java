// Stand-in for the support-library build of flexbox (Maven Central serves only its AndroidX build, which this app can't use): only the members this app calls.
package com.google.android.flexbox;

public @interface FlexWrap {
    /** An item that does not fit on the current line starts a new line. */
    int WRAP = 1;
}
