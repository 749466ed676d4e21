/*
 * Creates the presenter, inflates the page into rootView, binds it and sets up its views in
 * onCreateView. Data loading is driven only by the pager's hint: once the fragment is attached,
 * each visible hint marks hasBeenVisible and calls loadData again.
 */
package com.mellevan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page inside a pager: {@link #onVisible()} / {@link #onInvisible()} follow the pager's
 * user-visible hint once the page is attached, and {@link #onVisible()} loads the data.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity hostActivity;
    protected boolean isVisibleToUser;
    protected boolean isViewReady;
    protected boolean hasBeenVisible;

    /** Inflates the page into {@link #rootView}. */
    protected abstract void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets up the bound views; runs once the views are bound. */
    protected abstract void initViews();

    protected abstract void loadData();

    public void createPresenter() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity stays null until attach, which is what setUserVisibleHint checks.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter exists before inflating, so inflateContentView and initViews can use it.
        // inflateContentView must set rootView before binding.
        createPresenter();
        inflateContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hint before attach is only recorded in isVisibleToUser; no callback runs for it.
        if (hostActivity == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        // hasBeenVisible is set before loadData, so a load started from here already sees it as
        // true.
        hasBeenVisible = true;
        loadData();
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
    }
}
