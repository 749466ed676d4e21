/*
 * Feeds the level-2 pager one fragment per level-1 category, each built from the category and the
 * page name. Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
 * which lets updateData swap in a whole new list.
 */
package com.mellevan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.mellevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.mellevan.shoppingguide.page.index.category.fragment.CategoryLevel2Fragment;

import java.util.List;

/**
 * One page per level-1 category, showing its level-2 entries; pageName is the page name the
 * entries report when tapped.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel1> categoryLevel1List;
    private final ViewPager viewPager;
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categoryLevel1List,
                                   ViewPager viewPager, String pageName) {
        super(fm);
        this.categoryLevel1List = categoryLevel1List;
        this.viewPager = viewPager;
        this.pageName = pageName;
    }

    /** Takes a new list and starts again at its first page, as the tabs do. */
    public void updateData(List<CategoryLevel1> categoryLevel1List) {
        this.categoryLevel1List = categoryLevel1List;
        // Notifying first gives the pager the new count before it jumps to page 0 without
        // animation.
        notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call, from the category at that position.
        return CategoryLevel2Fragment.newInstance(categoryLevel1List.get(position), pageName);
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
