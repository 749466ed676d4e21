/*
 * Holds one loaded goods detail in read-only fields that feed the detail page. These are the pager
 * pictures, the module names that order the detail list, the detail pictures for graphic rows, the
 * comment intro, the hot goods and the share data.
 */
package com.mellevan.shoppingguide.page.detail.data;

import com.dtk.lib_base.entity.CommentIntroResponse;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.page.detail.bean.DetailPicBean;
import com.mellevan.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods' detail: its pictures, the modules of the detail list in order (by name), the detail
 * pictures, the comment intro (null without comments), the hot goods and what sharing needs.
 */
public class GoodsDetailData {
    /**
     * An ArrayList because the detail page passes it straight into an intent as a string array
     * list extra.
     */
    private ArrayList<String> pics;
    private List<String> modules;
    private List<DetailPicBean> detailPics;
    private CommentIntroResponse commentIntro;
    private List<NormalGoodsBean> goodsList;
    private GoodsShareBean share;

    public ArrayList<String> getPics() {
        return pics;
    }

    public List<String> getModules() {
        return modules;
    }

    public List<DetailPicBean> getDetailPics() {
        return detailPics;
    }

    public CommentIntroResponse getCommentIntro() {
        return commentIntro;
    }

    public List<NormalGoodsBean> getGoodsList() {
        return goodsList;
    }

    public GoodsShareBean getShare() {
        return share;
    }
}
