// Stand-in for the support-library build of flexbox (Maven Central serves only its AndroidX build, which this app can't use): only the members this app calls.
package com.google.android.flexbox;

public @interface FlexDirection {
    /** Items placed left to right in a line. */
    int ROW = 0;
}
