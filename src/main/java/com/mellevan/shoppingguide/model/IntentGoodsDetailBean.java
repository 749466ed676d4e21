/*
 * Serializable so it can be put in an Intent extra. The opener fills id, fromType and goodsName
 * through the setters, and the detail screen reads them back.
 */
package com.mellevan.shoppingguide.model;

import java.io.Serializable;

/**
 * What opens a goods' detail screen: the goods id, where it was opened from and its name.
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private int fromType;
    private String goodsName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
