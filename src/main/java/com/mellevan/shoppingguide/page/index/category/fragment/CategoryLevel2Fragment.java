/*
 * Builds one level-1 category's page from its arguments alone. newInstance packs the category and
 * the page name into a Bundle, and onCreateView reads them back to fill a title and a grid. The
 * grid's inline adapter serves the level-2 entries, and a tap turns an entry's name into a search
 * word for the normal search start. Since the data lives in the arguments, the fragment needs no
 * access to the full category list.
 */
package com.mellevan.shoppingguide.page.index.category.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.mellevan.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.mellevan.shoppingguide.util.intent.IntentUtil;
import com.mellevan.shoppingguide.util.stat.event.core.StatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of one level-1 category: its name over a grid of its level-2 entries; tapping one
 * opens the search screen for its name.
 */
public class CategoryLevel2Fragment extends Fragment {
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_PAGE_NAME = "page_name";

    /**
     * Arguments rather than constructor fields, so the data is still there when the fragment is
     * recreated.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category, String pageName) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, category);
        args.putString(KEY_PAGE_NAME, pageName);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable(KEY_CATEGORY);
        final String pageName = getArguments().getString(KEY_PAGE_NAME);
        // A missing level-2 list becomes an empty one, so the grid shows no cells.
        final List<CategoryLevel2> entries = category.getLevel2() != null ? category.getLevel2()
                : new ArrayList<CategoryLevel2>();
        ((TextView) rootView.findViewById(R.id.tv_category_level2_title)).setText(category.getName());
        GridView grid = rootView.findViewById(R.id.grid_category_level2);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public Object getItem(int position) {
                return entries.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the id, since the entries carry no id of their own.
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled cell is reused when the grid offers one; its name and picture are
                // always bound again.
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
                }
                ((TextView) view.findViewById(R.id.tv_category_level2_name)).setText(entries.get(position).getName());
                // Pictures load with a corner radius of 4; the level-1 tabs use 2.
                ImageLoaderUtil.loadRoundImage(entries.get(position).getImage(),
                        (ImageView) view.findViewById(R.id.img_category_level2_pic), 4.0F);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry's name is wrapped in a search-word object, which is what the search
                // start takes.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(entries.get(position).getName());
                // The event route is built from the page name and the word, with false as its
                // first argument.
                IntentUtil.startIntent(getActivity(), "intent_search_from_normal_start",
                        StatHelper.buildEventRoute(false, pageName, word.getName()), word);
            }
        });
        return rootView;
    }
}
