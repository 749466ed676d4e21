/*
 * Holds at most one view, and attachView replaces any earlier one. Every caller must check
 * getView() for null before calling back.
 */
package com.dtk.lib_base.mvp;

/**
 * A presenter holds its view while the view is attached, and drops it when it goes.
 */
public class BaseMvpPresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * The attached view, or null once it is gone: answers that arrive late are dropped.
     */
    public V getView() {
        return view;
    }
}
