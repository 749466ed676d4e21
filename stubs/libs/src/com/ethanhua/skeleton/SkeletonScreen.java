// Stand-in for the com.ethanhua:skeleton library (not served by any registry): only the members this app calls.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    /** Takes the skeleton away and puts the bound view back. */
    void hide();
}
