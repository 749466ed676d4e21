/*
 * init wires the web view and the retry button once; loadData loads or reloads the column.
 */
package com.mellevan.shoppingguide.page.index.home.presenter;

/**
 * A home web column page's presenter.
 */
public interface HomeWebColumnPresenter {
    void init();

    void loadData();
}
