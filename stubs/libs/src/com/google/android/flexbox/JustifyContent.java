// Stand-in for the support-library build of flexbox (Maven Central serves only its AndroidX build, which this app can't use): only the members this app calls.
package com.google.android.flexbox;

public @interface JustifyContent {
    /** Items of a line are packed against its start. */
    int FLEX_START = 0;
}
