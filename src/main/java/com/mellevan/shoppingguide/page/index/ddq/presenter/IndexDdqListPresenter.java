/*
 * The round goods page calls initList once to wire the list, then loadGoods for each first load or
 * pull to refresh.
 */
package com.mellevan.shoppingguide.page.index.ddq.presenter;

/**
 * The goods of one rush-buy round.
 */
public interface IndexDdqListPresenter {

    /** The last visible row of the list, which the float button shows. */
    void setPosition(int position);

    void initList();

    /** 70004 a first load (loading panel), 70001 a pull to refresh. */
    void loadGoods(int type);
}
