/*
 * The two calls a screen makes on its gathered list presenter; init comes once, before any
 * loadData.
 */
package com.mellevan.shoppingguide.page.index.nine.presenter;

/**
 * The gathered goods list's presenter: init sets the list up, loadData(type) loads the goods of the
 * screen's tag (70002 first load with the loading panel, 70001 pull to refresh).
 */
public interface NineGatherPresenter {

    void init();

    void loadData(int type);
}
