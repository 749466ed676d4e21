/*
 * Carries one goods' share data in read-only fields. It is serializable so it can pass between
 * activities as an intent extra. Prices are kept as strings, and the share screen parses the
 * coupon price to decide whether a coupon exists. The id names the saved poster file and the link
 * feeds the QR code.
 */
package com.mellevan.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * What the share posters show of a goods, with its id and link (for the record and the QR code).
 */
public class GoodsShareBean implements Serializable {
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private long goods_end_time;
    private String id;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
