/*
 * Carries the data for one item in a brand's hot-push list: ids, a picture, a title, three double
 * amounts, three int flags, a discount and several label objects. Every field is private and is
 * read and written through a matching getter and setter with no checks or conversion. Unset
 * objects therefore stay null, numbers stay 0 and booleans stay false. Label data comes in two
 * shapes: BrandLabel objects, held singly or in a list, and the nested NormalLabel, which holds
 * only an image string.
 */
package com.mellevan.shoppingguide.page.brand.bean;

import java.util.List;

public class BrandHotPushBean {
    private String sellDear;
    private String labelTwo;

    private String brandId;
    /**
     * smallLabel and normalLabel both use the nested NormalLabel type below, so each carries only
     * an image value.
     */
    private NormalLabel smallLabel;
    private String id;
    private String pic;
    /**
     * The three amounts are stored as given; nothing here derives one from another or keeps them
     * in any order.
     */
    private double quanJine;
    private double yuanjia;
    private double jiage;
    /**
     * tmall, flagshipStore and isHaitao are plain ints rather than booleans, so any int value is
     * accepted and kept as set.
     */
    private int tmall;
    private int flagshipStore;
    private int isHaitao;
    private String sellerId;
    private double discount;
    private boolean showSaleCount;
    private NormalLabel normalLabel;
    /**
     * The field is named isShowSellPoint, but its accessors are isShowSellPoint() and
     * setShowSellPoint(), so accessor-based bean tools see a property called showSellPoint rather
     * than the field's name.
     */
    private boolean isShowSellPoint;
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    private BrandLabel goodsLabelOne;
    /**
     * The list is stored and handed back by reference, not copied, so a caller that edits the
     * returned list changes this bean; it is null until set.
     */
    private List<BrandLabel> goodsLabels;
    private String dtitle;
    private String xiaoliangText;

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Static nested class, so it can be created without an enclosing BrandHotPushBean instance.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
