/*
 * Builds a tab's view in onCreateView through its hooks and funnels both the pager's hint and the
 * host's show/hide into one visibility switch. Every time the tab turns visible it calls lazyLoad;
 * turning hidden calls onInvisible.
 */
package com.mellevan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A tab of the main screen. The host shows and hides tabs; {@link #onVisible()} /
 * {@link #onInvisible()} follow that (and the user-visible hint), and a shown tab loads lazily.
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Static, so it holds the activity of whichever tab created its view last, shared by every
     * tab.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisible;
    protected boolean isPrepared;

    /** Inflates the tab into {@link #rootView}. */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Loads the tab's data once it is both prepared and visible. */
    protected abstract void lazyLoad();

    public void initPresenter() {
    }

    /** Runs once the views are bound. */
    protected void initData() {
    }

    protected void initListener() {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The presenter exists before initView, and initView must set rootView before binding
        // because binding reads it.
        initPresenter();
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onCreateView, so a lazyLoad implementation must cope with
        // views that are not bound yet.
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    /**
     * isVisible is recorded before the callback so overrides can read it.
     */
    private void changeVisibility(boolean visible) {
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
