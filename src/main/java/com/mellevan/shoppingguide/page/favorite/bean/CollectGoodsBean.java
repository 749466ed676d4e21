/*
 * Extends the shared goods row with one flag that the favourites presenter reads to count expired
 * goods and to check them as a group.
 */
package com.mellevan.shoppingguide.page.favorite.bean;

import com.mellevan.shoppingguide.model.NormalGoodsBean;

/**
 * A favourite goods: the goods row and whether it has expired.
 */
public class CollectGoodsBean extends NormalGoodsBean {
    private boolean invalid;

    public boolean isInvalid() {
        return invalid;
    }
}
