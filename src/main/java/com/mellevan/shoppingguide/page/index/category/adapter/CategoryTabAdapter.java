/*
 * Turns the level-1 list into tab views for the vertical tab layout, which asks for the count and
 * then for each tab by index. Each tab inflates its own row, fills in the name and the optional
 * picture, and draws its checked state itself. The layout drives checking through setChecked.
 */
package com.mellevan.shoppingguide.page.index.category.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.mellevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.mellevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemBase;
import com.mellevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * The level-1 tabs: each shows the category's name, and its picture when it has one.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    /**
     * Context for inflating the tabs.
     */
    private final Activity activity;
    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryTabAdapter(Activity activity, List<CategoryLevel1> categoryLevel1List) {
        this.activity = activity;
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public VerticalTabItemBase getTab(int position) {
        // Returns a new view on each call; the layout asks once per position when it is given the
        // adapter.
        return new CategoryTab(activity, categoryLevel1List.get(position));
    }

    /** One level-1 tab; checked, it turns white with a red name and a red bar at its left. */
    static class CategoryTab extends VerticalTabItemBase {
        private final TextView name;
        private final View indicator;
        /**
         * Kept here because isChecked must report the last value given to setChecked.
         */
        private boolean checked;

        CategoryTab(Context context, CategoryLevel1 category) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_category_tab_level1, this, true);
            name = findViewById(R.id.tv_category_tab_name);
            indicator = findViewById(R.id.view_category_tab_indicator);
            ImageView pic = findViewById(R.id.img_category_tab_pic);
            name.setText(category.getName());
            // A null or empty image leaves the picture in its layout's default visibility; only a
            // non-empty one is shown and loaded with rounded corners.
            if (!TextUtils.isEmpty(category.getImage())) {
                pic.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadRoundImage(category.getImage(), pic, 2.0F);
            }
            // Starts unchecked so every tab gets its colours; the layout checks the selected one
            // afterwards.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // The background and the name colour are read from resources on each change.
            setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_index_bg));
            name.setTextColor(getResources().getColor(checked ? R.color.color_index_red : R.color.color_index_text));
            // INVISIBLE rather than GONE keeps the bar's space, so the row does not shift when
            // checked.
            indicator.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
