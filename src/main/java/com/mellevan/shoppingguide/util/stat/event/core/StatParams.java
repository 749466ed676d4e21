/*
 * Mutable holder for the type, name, page, mode and extra of one event, matching the arguments
 * StatHelper.onEvent takes; the fields stay null until set.
 */
package com.mellevan.shoppingguide.util.stat.event.core;

public class StatParams {
    private String type;
    private String name;
    private String page;
    private String mode;
    private String extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getExtra() {
        return extra;
    }
}
