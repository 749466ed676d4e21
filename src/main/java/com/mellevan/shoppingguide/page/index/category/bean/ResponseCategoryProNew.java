/*
 * Holds the category tree response: an int status and the list of level-1 categories, read only
 * through getters.
 */
package com.mellevan.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The category tree: the level-1 categories with their level-2 entries.
 */
public class ResponseCategoryProNew {
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
