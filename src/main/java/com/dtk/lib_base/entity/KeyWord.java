/*
 * A read-only tag that Gson fills; both comment answers hold their tags as lists of it.
 */
package com.dtk.lib_base.entity;

/**
 * One keyword of a goods' comments and how many comments name it.
 */
public class KeyWord {
    private String word;
    private int count;

    public String getWord() {
        return word;
    }

    public int getCount() {
        return count;
    }
}
