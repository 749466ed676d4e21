/*
 * Read by HomePresenter.showPages, which picks the page fragment by type; any type other than 2 or
 * 3 gets a pick page.
 */
package com.mellevan.shoppingguide.page.index.home.bean;

/**
 * A page of the home tab: its type (1 pick, 2 category, 3 web column), name, id and, for a web
 * column, the page's url.
 */
public class HomePageBean {
    private int type;
    private String name;
    private int id;
    /**
     * Only web column pages use this field.
     */
    private String param;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getParam() {
        return param;
    }
}
