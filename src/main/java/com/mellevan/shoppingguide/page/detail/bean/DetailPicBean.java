/*
 * Holds one detail picture's URL and its width and height, exposed through read-only getters.
 */
package com.mellevan.shoppingguide.page.detail.bean;

/**
 * One picture of a goods' detail pictures, with its size in pixels.
 */
public class DetailPicBean {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
