package com.dtk.lib_base.entity;

/**
 * A keyword tag of a goods' comments and how many comments carry it.
 */
public class KeyWord {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
