/*
 * Binds three views of a FragmentComments from a root source onto its package-visible fields,
 * casting each found view to the field's type, and clears them again on unbind.
 */
package com.mellevan.shoppingguide.page.comments;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;

public class FragmentComments$$ViewBinder<T extends FragmentComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with an exception naming the field when the id is absent, so the
        // layout must contain all three ids.
        target.load_status_view = finder.castView(
                finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"),
                R.id.load_status_view,
                "field 'load_status_view'"
        );

        target.swipeToLoadLayout = finder.castView(
                finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"),
                R.id.swipeToLoadLayout,
                "field 'swipeToLoadLayout'"
        );

        target.swipeTarget = finder.castView(
                finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"),
                R.id.swipe_target,
                "field 'swipeTarget'"
        );

    }

    @Override
    public void unbind(T target) {

        // Nulling the fields lets the views be released once the fragment's view is gone.
        target.load_status_view = null;

        target.swipeToLoadLayout = null;

        target.swipeTarget = null;

    }
}
