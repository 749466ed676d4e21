package com.mellevan.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.mellevan.shoppingguide.util.router.GoodsDetailRouter;

import java.util.List;
import java.util.Locale;

/**
 * The goods of a rush-buy round in rows: picture, title, price, original price and coupon (when
 * it has one), sales; a tap opens the goods' detail. An item type without a row gets an empty row.
 */
public class RecDdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 1;

    private final Activity activity;
    private List<NormalGoodsBean> goodsList;

    public RecDdqGoodsListAdapter(Activity activity, List<NormalGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setData(List<NormalGoodsBean> goodsList) {
        this.goodsList = goodsList;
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
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType != TYPE_GOODS) {
            return new ModulesEmptyVH(inflater.inflate(R.layout.item_goods_detail_empty, parent, false), activity);
        }
        final GoodsHolder holder = new GoodsHolder(inflater.inflate(R.layout.item_ddq_goods_linear, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        if (!(viewHolder instanceof GoodsHolder)) {
            return;
        }
        GoodsHolder holder = (GoodsHolder) viewHolder;
        NormalGoodsBean goods = goodsList.get(position);
        ImageLoaderUtil.loadRoundImage(goods.getPic(), holder.pic, 4.0F);
        holder.title.setText(goods.getTitle());
        holder.price.setText(String.format(Locale.CHINESE, "¥%s", NumberUtil.formatPrice(goods.getPrice())));
        boolean hasQuan = NumberUtil.toDouble(goods.getQuan_price()) > 0;
        holder.originalPrice.setVisibility(hasQuan ? View.VISIBLE : View.GONE);
        holder.coupon.setVisibility(hasQuan ? View.VISIBLE : View.GONE);
        holder.originalPrice.setText(String.format(Locale.CHINESE, "¥%s", NumberUtil.formatPrice(goods.getOriginal_price())));
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.coupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goods.getQuan_price())));
        holder.sales.setText(String.format(Locale.CHINESE, "已抢%s件", NumberUtil.formatCount(goods.getSales())));
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_ddq_goods_pic);
            title = itemView.findViewById(R.id.tv_ddq_goods_title);
            price = itemView.findViewById(R.id.tv_ddq_goods_price);
            originalPrice = itemView.findViewById(R.id.tv_ddq_goods_original_price);
            coupon = itemView.findViewById(R.id.tv_ddq_goods_coupon);
            sales = itemView.findViewById(R.id.tv_ddq_goods_sales);
        }
    }
}
