/*
 * Lists favourite goods, each row with its picture, title, price and a tag when the goods has
 * expired. The goods list and the set of checked ids are held by reference and owned by the
 * caller, which changes them and then asks for a rebind; the adapter never edits either. Edit mode
 * shows every row's check box, and a row shows checked when its goods' id is in the set. Row
 * clicks go to the item click listener with the current adapter position.
 */
package com.mellevan.shoppingguide.page.favorite.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter.OnItemClickListener;
import com.mellevan.shoppingguide.page.favorite.bean.CollectGoodsBean;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Favourite goods in rows: picture, title, price, the expired tag; in edit mode a check box showing
 * whether the goods' id is among the checked ones.
 */
public class CollectGoodsListAdapter extends RecyclerView.Adapter<CollectGoodsListAdapter.GoodsHolder> {
    private final Activity activity;
    private final List<CollectGoodsBean> goodsList;
    /**
     * Check state is kept here by goods id, not on the check box, so recycled rows show the right
     * state after scrolling.
     */
    private final Set<String> checkedIds;
    private boolean editMode;
    private OnItemClickListener onItemClickListener;

    public CollectGoodsListAdapter(Activity activity, List<CollectGoodsBean> goodsList, Set<String> checkedIds) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.checkedIds = checkedIds;
    }

    /**
     * Changing the mode rebinds all rows, so every check box appears or hides at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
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
        final GoodsHolder holder = new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_collect_goods, parent, false));
        // The whole row takes the click. The listener is read at click time, so it may be set
        // after rows exist, and the position can be NO_POSITION (-1) during removal.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        CollectGoodsBean goods = goodsList.get(position);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind, even while the box is hidden, so a recycled holder never keeps an
        // earlier row's state.
        holder.check.setChecked(checkedIds.contains(goods.getId()));
        // The picture is drawn with rounded corners of radius 4.
        ImageLoaderUtil.loadRoundImage(goods.getPic(), holder.pic, 4.0F);
        holder.title.setText(goods.getTitle());
        holder.invalid.setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
        // The price text from NumberUtil.formatPrice is prefixed with the yuan sign.
        holder.price.setText(String.format(Locale.CHINESE, "¥%s", NumberUtil.formatPrice(goods.getPrice())));
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does no view lookups.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView pic;
        final TextView title;
        final TextView invalid;
        final TextView price;

        GoodsHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.checkbox_collect_goods);
            pic = itemView.findViewById(R.id.img_collect_goods_pic);
            title = itemView.findViewById(R.id.tv_collect_goods_title);
            invalid = itemView.findViewById(R.id.tv_collect_goods_invalid);
            price = itemView.findViewById(R.id.tv_collect_goods_price);
        }
    }
}
