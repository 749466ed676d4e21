package com.mellevan.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word; the one with assign 1 is shown in the search bars.
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
