/*
 * Read by HomePresenter.onShow, which shows nothing when pic is empty and opens url on a tap.
 */
package com.mellevan.shoppingguide.page.index.home.bean;

/**
 * The home tab's float picture and the page it opens.
 */
public class HomeFloatBean {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
