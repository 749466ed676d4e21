/*
 * Holds one round as the server sends it; IndexDdqPresenterImpl reads both fields to build one
 * goods page and one tab per round.
 */
package com.mellevan.shoppingguide.page.index.ddq.bean;

/**
 * One entry of the rush-buy rounds list: the round's time as shown and its state.
 */
public class DdqNewListBean {
    private String round_show;
    private String status;

    public String getRound_show() {
        return round_show;
    }

    public String getStatus() {
        return status;
    }
}
