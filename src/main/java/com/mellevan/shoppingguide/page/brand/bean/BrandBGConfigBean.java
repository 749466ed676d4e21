/*
 * Plain data holder for four string values, a top page name, a top banner picture, a banner
 * picture and a nav name; each has its own getter and setter, nothing is checked, and any value
 * left unset stays null.
 */
package com.mellevan.shoppingguide.page.brand.bean;

public class BrandBGConfigBean {
    private String topPageName;
    private String topBannerPic;
    private String bannerPic;
    private String navName;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getTopBannerPic() {
        return topBannerPic;
    }

    public void setTopBannerPic(String topBannerPic) {
        this.topBannerPic = topBannerPic;
    }

    public String getTopPageName() {
        return topPageName;
    }

    public void setTopPageName(String topPageName) {
        this.topPageName = topPageName;
    }
}
