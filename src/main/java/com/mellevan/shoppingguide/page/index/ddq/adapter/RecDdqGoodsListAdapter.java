/*
 * Adapts a plain goods list to a RecyclerView: every position reports the goods type, so
 * onCreateViewHolder builds a shared goods holder and onBindViewHolder fills it. The click
 * listener is attached once per holder and looks up the goods by the holder's current adapter
 * position, so it still matches after setData swaps the list.
 */
package com.mellevan.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter.GoodsHolder;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.mellevan.shoppingguide.util.router.GoodsDetailRouter;

import java.util.List;

/**
 * The goods of a rush-buy round in rows: picture, title, price, original price and coupon (when
 * it has one), sales; a tap opens the goods' detail. An item type without a row gets an empty row.
 */
public class RecDdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The one type that getItemViewType returns.
     */
    private static final int TYPE_GOODS = 1;

    private final Activity activity;
    /**
     * Replaced whole by setData and never edited here.
     */
    private List<NormalGoodsBean> goodsList;

    public RecDdqGoodsListAdapter(Activity activity, List<NormalGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setData(List<NormalGoodsBean> goodsList) {
        this.goodsList = goodsList;
        // Redraws every row; the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType != TYPE_GOODS) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.item_goods_detail_empty, parent, false), activity);
        }
        final GoodsHolder holder = new GoodsHolder(inflater.inflate(R.layout.item_ddq_goods_linear, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up at click time, so the goods is the one now bound to this row.
                NormalGoodsBean goods = goodsList.get(holder.getAdapterPosition());
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setGoodsName(goods.getTitle());
                GoodsDetailRouter.navigateToDetail(activity, bean);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only goods holders are bound, with the goods and a format string that holds one %s.
        if (viewHolder instanceof GoodsHolder) {
            ((GoodsHolder) viewHolder).bind(goodsList.get(position), "已抢%s件");
        }
    }
}
