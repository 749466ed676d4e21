/*
 * The rush-buy tab calls loadData to build its pager and to retry after a failure.
 */
package com.mellevan.shoppingguide.page.index.ddq.presenter;

/**
 * The rush-buy tab: loads the rounds and shows one goods page per round.
 */
public interface IndexDdqPresenter {

    void loadData();
}
