/*
 * Serializable so it can be passed in an Intent or Bundle. The setter lets the sender fill
 * round_show, which is kept as display text.
 */
package com.mellevan.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round as its goods page gets it: the round's time as shown.
 */
public class RushBuyRoundBean implements Serializable {
    private String round_show;

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }
}
