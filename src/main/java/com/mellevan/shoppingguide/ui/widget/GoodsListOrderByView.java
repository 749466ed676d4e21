/*
 * Builds one equal-width text item per name in the goods_list_orders array, with the first
 * selected. A tap marks only the tapped item selected and reports the ORDERS key at the same
 * index.
 */
package com.mellevan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;

/**
 * The order bar over a goods list (overall, sales, price): a tap selects an order and tells the
 * listener its key ("", "sales", "price"), the key the goods route sorts by.
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * Indexed in step with the names array; the array must not have more names than this has keys,
     * or a tap on an extra item throws.
     */
    private static final String[] ORDERS = {"", "sales", "price"};

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_list_orders);
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.selector_index_tab_text));
            // Selection is carried by the selected state alone; the color selector resource turns
            // it into the text color.
            item.setSelected(i == 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Zero width with weight 1 splits the bar equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A tap on the item that is already selected still reports its order again.
     */
    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onOrderChange(ORDERS[index]);
        }
    }
}
