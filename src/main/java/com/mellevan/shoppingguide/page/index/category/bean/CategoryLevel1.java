/*
 * Serializable so a whole category, level-2 list included, can travel in a fragment's arguments.
 * level2 may be null, which the level-2 page treats as an empty list.
 */
package com.mellevan.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A level-1 category: its name, an optional picture and its level-2 entries.
 */
public class CategoryLevel1 implements Serializable {
    private String name;
    private String image;
    private List<CategoryLevel2> level2;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getLevel2() {
        return level2;
    }
}
