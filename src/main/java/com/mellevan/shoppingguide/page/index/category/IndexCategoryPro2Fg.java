/*
 * Shows a two-pane category screen: a vertical tab list of level-1 categories on the left, a pager
 * of level-2 pages on the right, and a search bar whose hint comes from a hot-search list.
 * initView inflates the layout, stores the tab list, pager and activity in static fields and calls
 * lazyLoad, which sets the search hint and fetches categories if the pager has no adapter yet.
 * loadCategories shows a skeleton, installs an empty adapter and requests the category list off
 * the main thread. On success, setCategories sizes the panes and fills the tabs and updateAdapter
 * fills the pages; on failure an error view with a retry button appears.
 */
package com.mellevan.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.mellevan.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.mellevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.mellevan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.mellevan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.mellevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemBase;
import com.mellevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.mellevan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.mellevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.intent.IntentUtil;
import com.mellevan.shoppingguide.util.net.NetSettingUtil;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;
import com.mellevan.shoppingguide.util.stat.event.core.StatParams;
import com.mellevan.shoppingguide.util.stat.event.core.StatHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro2Fg extends BaseChildFragment
        implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
    private com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 非返回键时返回 true
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    LinearLayout topBase;
    /**
     * These views, the adapter and the activity are static, so every instance shares them and the
     * latest initView overwrites them; onDestroyView clears them. The static methods below need
     * initView to have run first.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static CategoryLevel2FgAdapter adapter;

    static FragmentActivity activity;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);

        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        // Top padding equals the status bar height so the header starts below it; left, right and
        // bottom padding are set to 0.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Stored statically so that setCategories and the click handlers can reach the activity
        // without an instance.
        activity = getActivity();
        /**
         * 设置标记 ，表示View 已经准备好
         */
        isPrepared = true;

        // lazyLoad does its work only when isVisible is also true; isPrepared was just set, so
        // view-dependent loading is allowed from here on.
        lazyLoad();

    }

    @Override
    protected void initListener() {

        // Logs a click event, then opens search with the route string and the current
        // hotSearchWord, which reflects the last run of loadHotSearch.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatParams moduleEvent = new StatParams();
                moduleEvent.setType("click");
                moduleEvent.setName("超级分类搜索");
                moduleEvent.setPage("超级分类");
                moduleEvent.setMode("normal");
                StatHelper.onEvent(activity.getApplicationContext(), moduleEvent.getType(),
                        moduleEvent.getName(), moduleEvent.getPage(), moduleEvent.getMode(), moduleEvent.getExtra());
                String params = StatHelper.buildEventRoute(false, moduleEvent.getPage(), moduleEvent.getName());
                IntentUtil.startIntent(activity, "intent_search_from_normal_start",
                        params, hotSearchWord);
            }
        });
        // setupTabListeners uses the static tabLayout and viewPager, so it needs initView to have
        // set them first.
        setupTabListeners();
        setupErrorClick();
        swipeToLoadLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) rootView.findViewById(R.id.swipe_layout_category);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    public void setupErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    Goods_Search_Hot_New hotSearchWord;

    /**
     * The loop keeps overwriting, so the last entry whose assign equals 1 wins. For example, with
     * A(assign 0), B(1) and C(1), the hint is C's name. With no match, a new empty object is used.
     * A null or empty name falls back to the default text.
     */
    private void loadHotSearch() {

        // tvSearch becomes null after unbind in onDestroyView(), so this returns quietly once the view is torn
        // down.
        if (tvSearch != null) {
            // The list is read from HomePresenter's static field and is not fetched here.
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;

            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());

            hotSearchWord = new Goods_Search_Hot_New();

            for (Goods_Search_Hot_New goodsSearchHotNew : hotSearchList) {
                if (goodsSearchHotNew.getAssign() == 1) {
                    hotSearchWord = goodsSearchHotNew;
                }
            }

            String hotSearchKeyword = hotSearchWord.getName();
            if (!TextUtils.isEmpty(hotSearchKeyword)) {
                tvSearch.setText(hotSearchKeyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Picks the pane weights: 0.3/0.7 if any category has an image, else 0.25/0.75. For example,
     * three categories where only the second has an image stop the loop at the second, giving tabs
     * 0.3 and pager 0.7. Width 0 lets the weights decide the split.
     */
    public static void setCategories(List<CategoryLevel1> categoryLevel1List) {

        /**
         * 逻辑
         * 先遍历左侧必要的类目，用以判断是否要加载图片
         * <p>
         * 如果有图片：    拉开距离、显示图片
         * 如果没有图片：  无需拉开距离、不显示图片
         *
         */

        boolean hasImage = false;

        for (CategoryLevel1 categoryLevel1 : categoryLevel1List) {
            if (!TextUtils.isEmpty(categoryLevel1.getImage())) {
                hasImage = true;
                break;
            }
        }

        if (hasImage) {

            LinearLayout.LayoutParams layoutParamsTabLayout = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);

            tabLayout.setLayoutParams(layoutParamsTabLayout);

            LinearLayout.LayoutParams layoutParamsVP = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.7f);
            viewPager.setLayoutParams(layoutParamsVP);

        } else {

            LinearLayout.LayoutParams layoutParamsTabLayout = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.25f);
            tabLayout.setLayoutParams(layoutParamsTabLayout);

            LinearLayout.LayoutParams layoutParamsVP = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.75f);
            viewPager.setLayoutParams(layoutParamsVP);
        }

        // 45dp is converted to pixels for the current screen density.
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        CategoryTabAdapter tabLayoutAdapter = new CategoryTabAdapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(tabLayoutAdapter);

    }

    /**
     * Keeps tabs and pages in step both ways: selecting tab n shows page n, and swiping to page n
     * selects tab n. This relies on both being filled from the same category list in the same
     * order.
     */
    private void setupTabListeners() {

        tabLayout.setOnTabChangeListener(new VerticalTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(VerticalTabItemBase tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemBase tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void loadCategories() {

        /**
         * 逻辑
         *  1、首先展示骨架屏
         *  2、加载网络
         */

        showSkeleton();

        // Content stays hidden while loading; only the success callback makes it VISIBLE again.
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // An empty adapter is installed first, so lazyLoad's getAdapter() check sees an adapter
        // and starts no second load. The real data arrives later through updateAdapter.
        List<CategoryLevel1> categoryLevel1List = new ArrayList<>();

        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel1List,
                viewPager, "超级分类");

        viewPager.setAdapter(adapter);

        // Leaves an 80dp gap between pages, painted white by the drawable set next.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));

        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Clears any error view left from an earlier failed attempt before retrying.
        linearErrorReload.setVisibility(View.GONE);

        Map<String, String> queryMap = new HashMap<>();
        // The r parameter selects the category-list route; the map is passed with the activity to
        // ParamsUtil.buildParams to form the request.
        queryMap.put("r", "list/cates");

        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can change views directly.
        ApiClient.getService("http://api.guide.example/").
                getCategoryList(ParamsUtil.buildParams(queryMap, getActivity())).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryProNew) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryProNew.getStatus());
                        if (responseCategoryProNew != null) {

                                // On success: hide the skeleton, reveal the content, size the
                                // panes and set the tabs, then fill the pages, so tabs and pages
                                // come from one list.
                                List<CategoryLevel1> categoryLevel1List = responseCategoryProNew.getData();

                                    hideSkeleton();

                                    linearCategoryBase.setVisibility(View.VISIBLE);

                                    setCategories(categoryLevel1List);

                                    updateAdapter(categoryLevel1List);
                        } else {
                            showErrorView();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any network or parsing error goes to the retry view; the exception is
                        // only logged.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();

                    }
                });
    }

    /**
     * Does nothing when adapter is null, for example after onDestroyView has cleared it.
     */
    public static void updateAdapter(List<CategoryLevel1> categoryLevel1List) {
        if (adapter != null) {
            adapter.updateData(categoryLevel1List);
        }
    }

    /**
     * The null check covers a response that arrives after onDestroyView has unbound the views.
     * Retry calls loadCategories again, which hides this view and builds a fresh adapter.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 显示分类骨架屏
     */
    private void showSkeleton() {
        // Hides any earlier skeleton first, so repeated loads from retry or refresh don't stack
        // skeletons; only the newest is kept in skeletonScreen.
        hideSkeleton();
        /**
         * 骨架屏加载
         */
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    /**
     * 隐藏分类骨架屏
     */
    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    protected void lazyLoad() {

        // The hint is refreshed on every call where both flags hold, but categories load only once
        // per view, while the pager still has no adapter. An exception from that load is logged
        // and not rethrown.
        if (isVisible && isPrepared) {
            loadHotSearch();

            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind runs the ViewBinder's unbind, which nulls the six bound fields that loadHotSearch
        // and showErrorView check.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        adapter = null;
        activity = null;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        PageStatHelper.recordPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        // The pull indicator stops at once; loadCategories shows its own skeleton while the reload
        // runs.
        swipeToLoadLayout.setRefreshing(false);
        loadCategories();
    }


}
