/*
 * Shows a list of NormalGoodsBean as grid cells. Each cell is bound by GoodsHolder.bind, which
 * other lists with the same row ids can reuse with their own sales pattern. The list is held by
 * reference and swapped whole by setData, which redraws every cell. Taps go to the listener set by
 * setOnItemClickListener, with the row's position at tap time.
 */
package com.mellevan.shoppingguide.adapter;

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
import com.mellevan.shoppingguide.model.NormalGoodsBean;

import java.util.List;
import java.util.Locale;

/**
 * Goods in grid cells: picture, title, price, original price and coupon (when it has one), sales.
 */
public class RecNormalGoodsListGirdAdapter extends RecyclerView.Adapter<RecNormalGoodsListGirdAdapter.GoodsHolder> {
    private final Activity activity;
    /**
     * Held as given, not copied; it must not be null, since getItemCount reads its size.
     */
    private List<NormalGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public RecNormalGoodsListGirdAdapter(Activity activity, List<NormalGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setData(List<NormalGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public NormalGoodsBean getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, such as NO_POSITION
        // coming from a click.
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is set once per holder, not on every bind.
        final GoodsHolder holder = new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_rec_normal_goods_grid, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows later inserts and removals;
                    // it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        // With sales of 23456, the cell reads 已售2.3万.
        holder.bind(goodsList.get(position), "已售%s");
    }

    /** A goods row with this row layout's ids (the rush-buy rows use the same ids). */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;

        public GoodsHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_goods_grid_pic);
            title = itemView.findViewById(R.id.tv_goods_grid_title);
            price = itemView.findViewById(R.id.tv_goods_grid_price);
            originalPrice = itemView.findViewById(R.id.tv_goods_grid_original_price);
            coupon = itemView.findViewById(R.id.tv_goods_grid_coupon);
            sales = itemView.findViewById(R.id.tv_goods_grid_sales);
        }

        /** Shows the goods; the original price and coupon only when it has a coupon; its sales in the pattern. */
        public void bind(NormalGoodsBean goods, String salesPattern) {
            ImageLoaderUtil.loadRoundImage(goods.getPic(), pic, 4.0F);
            title.setText(goods.getTitle());
            price.setText(String.format(Locale.CHINESE, "¥%s", NumberUtil.formatPrice(goods.getPrice())));
            // A missing or non-numeric coupon price counts as 0, so the original price and the
            // coupon stay hidden.
            boolean hasQuan = NumberUtil.toDouble(goods.getQuan_price()) > 0;
            originalPrice.setVisibility(hasQuan ? View.VISIBLE : View.GONE);
            coupon.setVisibility(hasQuan ? View.VISIBLE : View.GONE);
            // The texts are set even when hidden, so a recycled cell never keeps another goods'
            // values.
            originalPrice.setText(String.format(Locale.CHINESE, "¥%s", NumberUtil.formatPrice(goods.getOriginal_price())));
            // setFlags replaces all paint flags, so anti-alias is named again beside
            // strike-through; this is redone on each bind.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A coupon price of "5.00" reads 5元券.
            coupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goods.getQuan_price())));
            sales.setText(String.format(Locale.CHINESE, salesPattern, NumberUtil.formatCount(goods.getSales())));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
