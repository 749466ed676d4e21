/*
 * Declares the calls a home category page makes on its presenter: setup, data start, goods loading
 * and the selected position.
 */
package com.mellevan.shoppingguide.page.index.home.presenter;

/**
 * A home category page's presenter.
 */
public interface IHomeCategoryPresenter {
    void init();

    void initData();

    /** Loads the first page of goods: 70002 a first load or new order, 70001 a pull to refresh. */
    void loadGoodsList(int type);

    void setCurrentPosition(int position);
}
