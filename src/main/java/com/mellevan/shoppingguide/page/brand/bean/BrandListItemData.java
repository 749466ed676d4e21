/*
 * Holds one brand entry for a brand list: identity and display text, image values, counters, a
 * discount, two BrandLabel objects, a list of BrandHotPushBean items, start and end times, two
 * profit strings and jump data. All fields are private and exposed through plain getters and
 * setters that store and return values unchanged, so adding a field only needs a matching pair.
 * Nothing is validated, so unset references stay null and unset numbers stay zero.
 */
package com.mellevan.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

public class BrandListItemData {
    private String brandId;
    private String brandName;
    private String label;
    private String brandDes;
    private String brandLogo;
    private String backgroundImg;
    /**
     * The three counters are ints, so values above Integer.MAX_VALUE cannot be held; unset they
     * read 0.
     */
    private int fansNum;
    private int recentSale;
    private int maxQuanJia;
    private double discount;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    /**
     * Each entry is a BrandHotPushBean; the list reference is stored and returned as is, not
     * copied, so edits through the getter reach this object, and it is null until set.
     */
    private List<BrandHotPushBean> hotPush;
    /**
     * Start and end times are kept as raw strings; nothing here parses them or checks that start
     * comes before end.
     */
    private String startTime;
    private String endTime;
    /**
     * Both profit values are strings, so any numeric use needs parsing by the caller.
     */
    private String longProfit;
    private String selfProfit;
    /**
     * Jump data is held twice over, as one JumpBean object and as the separate fields jumpType,
     * mjumpHref and pcjumpHref; nothing here keeps the two in step, so a reader must know which
     * one its source fills.
     */
    private JumpBean jump;
    private int jumpType;
    private String mjumpHref;
    private String pcjumpHref;

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
