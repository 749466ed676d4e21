/*
 * Contract the favourites view uses: init sets the tab up once, then loadData runs with a refresh
 * type on each load.
 */
package com.mellevan.shoppingguide.page.favorite.presenter;

/**
 * The favourites tab's presenter.
 */
public interface CollectPresenter {

    void init();

    void loadData(int type);
}
