/*
 * Turns a goods' detail into a flat list of typed rows for one RecyclerView. The constructor walks
 * the detail's module names once and appends a view type and its item to two parallel lists, so
 * row i's type and item always share an index. onCreateViewHolder picks the holder class by type.
 * onBindViewHolder picks by holder class what to bind: a detail picture, the comment intro with
 * the login state, a title refresh, or the whole detail for the hot goods. Rows are fixed after
 * construction, so a changed detail needs a new adapter.
 */
package com.mellevan.shoppingguide.page.detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.mellevan.shoppingguide.page.detail.adapter.vh.GoodsDetailModule5Graphic2;
import com.mellevan.shoppingguide.page.detail.adapter.vh.GoodsDetailModule6HotSale1Title;
import com.mellevan.shoppingguide.page.detail.adapter.vh.GoodsDetailModule6HotSale2;
import com.mellevan.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleCommonts;
import com.mellevan.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleEmptyVH;
import com.mellevan.shoppingguide.page.detail.bean.DetailPicBean;
import com.mellevan.shoppingguide.page.detail.data.GoodsDetailData;
import com.mellevan.shoppingguide.util.dimen.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail list: the rows of the modules the detail names, in its order ("graphic": one
 * row per detail picture, "comments", "hot_sale": title and goods grid); an unknown module gets an
 * empty row.
 */
public class GoodsDetailModulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row view types; each maps to one holder class and layout in onCreateViewHolder.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_GRAPHIC = 1;
    private static final int TYPE_COMMENTS = 2;
    private static final int TYPE_HOT_TITLE = 3;
    private static final int TYPE_HOT_SALE = 4;

    private final Activity activity;
    private final GoodsDetailData data;
    private final String goodsId;
    private final String sourceFrom;
    private final GoodsDetailModuleCommonts.CommentsListener commentsListener;
    /**
     * types and items are written only together, through addRow, so they always have the same
     * length.
     */
    private final List<Integer> types = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();

    public GoodsDetailModulesAdapter(Activity activity, GoodsDetailData data, String goodsId, String sourceFrom,
                                     GoodsDetailModuleCommonts.CommentsListener commentsListener) {
        this.activity = activity;
        this.data = data;
        this.goodsId = goodsId;
        this.sourceFrom = sourceFrom;
        this.commentsListener = commentsListener;
        // Example: modules [graphic, comments, hot_sale] with two detail pictures give five rows:
        // picture, picture, comments, hot title, hot goods. getModules, and getDetailPics when
        // graphic is listed, must not be null.
        for (String module : data.getModules()) {
            switch (module) {
                case "graphic":
                    for (DetailPicBean pic : data.getDetailPics()) {
                        addRow(TYPE_GRAPHIC, pic);
                    }
                    break;
                case "comments":
                    // The comment intro may be null; the row is still added and is bound with
                    // null.
                    addRow(TYPE_COMMENTS, data.getCommentIntro());
                    break;
                case "hot_sale":
                    // The title row carries no item, because its holder only refreshes itself.
                    addRow(TYPE_HOT_TITLE, null);
                    // The hot goods row gets the whole detail, not a single goods.
                    addRow(TYPE_HOT_SALE, data);
                    break;
                default:
                    // Every unknown module name still takes one empty row.
                    addRow(TYPE_EMPTY, null);
            }
        }
    }

    private void addRow(int type, Object item) {
        types.add(type);
        items.add(item);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false in each inflate below, so RecyclerView adds the row view itself.
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_GRAPHIC:
                return new GoodsDetailModule5Graphic2(inflater.inflate(R.layout.item_goods_detail_graphic, parent, false), activity);
            case TYPE_COMMENTS:
                GoodsDetailModuleCommonts comments = new GoodsDetailModuleCommonts(
                        inflater.inflate(R.layout.item_goods_detail_comments, parent, false), activity, goodsId, sourceFrom);
                // Each comments holder gets the listener when it is created, so every comments row
                // forwards taps to the one listener passed in.
                comments.setCommentsListener(commentsListener);
                return comments;
            case TYPE_HOT_TITLE:
                return new GoodsDetailModule6HotSale1Title(inflater.inflate(R.layout.item_goods_detail_hot_title, parent, false), activity);
            case TYPE_HOT_SALE:
                return new GoodsDetailModule6HotSale2(inflater.inflate(R.layout.item_goods_detail_hot_sale, parent, false), activity);
            default:
                return new GoodsDetailModuleEmptyVH(inflater.inflate(R.layout.item_goods_detail_empty, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which relies on onCreateViewHolder giving each type a
        // distinct class. The empty row binds nothing. The login state is read afresh on every
        // bind of the comments row.
        if (holder instanceof GoodsDetailModule5Graphic2) {
            ((GoodsDetailModule5Graphic2) holder).bindPic((DetailPicBean) items.get(position));
        } else if (holder instanceof GoodsDetailModuleCommonts) {
            ((GoodsDetailModuleCommonts) holder).bindComments((CommentIntroResponse) items.get(position), LoginUtil.isLogin(activity));
        } else if (holder instanceof GoodsDetailModule6HotSale1Title) {
            ((GoodsDetailModule6HotSale1Title) holder).refresh();
        } else if (holder instanceof GoodsDetailModule6HotSale2) {
            ((GoodsDetailModule6HotSale2) holder).bindData(data);
        }
    }
}
