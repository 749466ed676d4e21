// Stand-in for the Skeleton library (no registry here serves it): only the members this app calls.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    /** Takes the skeleton away and puts the bound view back. */
    void hide();
}
