/*
 * Shows one product category as a two-column, pull-to-refresh goods grid on the home page, and
 * serves as the view that a HomeCategoryPresenter drives. initViews reads the arguments set by
 * newInstance into a category id, a name, a page index and a stat route. Loading starts only once
 * the page is both visible and has its views ready, and the presenter then reaches the widgets
 * through this class's getters. The snap lines and floating widgets come from static accessors on
 * IndexHomeNewFragment, not from this fragment's own layout.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.mellevan.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.mellevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellevan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mellevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.net.NetSettingUtil;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;
import com.mellevan.shoppingguide.util.stat.event.core.StatHelper;
import com.mellevan.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener,
        IHomeCategoryView {

    /**
     * ButterKnife fills this and the other bound fields in onCreateView and clears them in
     * onDestroyView, so they are null outside that window.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();

    //排序控制区域
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    //网络异常加载
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.content_layout)
    FrameLayout contentLayout;

    private GridLayoutManager gridLayoutManager;

    /**
     * These empty defaults stay in place when an argument is missing or empty, because initViews
     * only overwrites them with non-empty values.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Stat events report pageIndex + 1, so index 0 is reported as "1", while recordPageStat
     * reports the index unchanged.
     */
    private int pageIndex = 1;

    private String fromStat = "";
    /**
     * Event route built from fromStat and pageIndex + 1; the presenter reads it through
     * getPageStat.
     */
    private String pageStat = "";

    /**
     * Name and id are stored as strings by concatenation, so pageId 12 becomes "12" and a null
     * pageName becomes the text "null". fromStat is stored unchanged.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int pageIndex, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + pageName);
        bundle.putString("page_id", "" + pageId);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned in createPresenter. loadData and onRefresh call it without a null check, so it must
     * exist before either one runs.
     */
    private IHomeCategoryPresenter presenter;

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initViews() {
        String categoryId = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(categoryId)) {
            this.categoryId = categoryId;
        }
        String categoryName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(categoryName)) {
            this.categoryName = categoryName;
        }
        // A missing page_index falls back to 1, which gives a stat segment of "2".
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + this.categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + this.categoryName);

        fromStat = getArguments().getString("page_from_stat", "");
        pageStat = StatHelper.buildEventRoute(
                false,
                fromStat,
                "" + (pageIndex + 1)
        );

        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row. The manager is kept in a field because loadData later asks it for the
        // last visible position.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.GRID_WITH_EDGES, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set before loadData, whose guard needs both this flag and visibility. If the page is not
        // yet visible, nothing loads here and loading waits for a later loadData call.
        isViewReady = true;
        loadData();

        initNetErrorListener();
    }

    /**
     * 设置网络异常点击前往设置监听
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * With no adapter yet this is a first load: the presenter initializes and fetches with code
     * 70002. Otherwise the presenter gets the last visible grid position, which replaces the
     * position 1 set just before.
     */
    @Override
    protected void loadData() {
        if (isVisibleToUser && isViewReady) {
            presenter.setCurrentPosition(1);
            //若adapter为空则进行加载数据
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                presenter.initData();
                presenter.loadGoodsList(70002);
            } else {
                presenter.setCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();

        // Arguments are re-read only when categoryId is null, and the stat route is rebuilt with
        // the same formula used in initViews.
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");

            pageStat = StatHelper.buildEventRoute(
                    false,
                    fromStat,
                    "" + (pageIndex + 1)
            );
        }

        // Runs every time the page becomes visible and sends pageIndex + 1, so page_index 2 is
        // reported as "3".
        StatHelper.onEvent(
                getHostActivity().getApplicationContext(),
                "click",
                "" + (pageIndex + 1),
                fromStat,
                "normal",
                null
        );


        PageStatHelper.recordPage(getContext(), categoryName);

        // Unlike the event above, this record uses pageIndex unchanged, so the same page is
        // reported as "2" here.
        PageStatHelper.recordPageStat(
                getContext(),
                "" + pageIndex,
                "",
                categoryName,
                categoryId
        );
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void createPresenter() {
        // Passes this fragment as the view the presenter calls back into, which is how it gets the
        // recycler, layouts and stat route.
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    /**
     * 获取顶部滑动栏位
     */
    @Override
    public View getSnapTopLine() {
        // This getter and the floating-widget getters below return views from static methods of
        // IndexHomeNewFragment rather than from this fragment's layout.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    /**
     * 获取底部滑动栏位
     */
    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    /**
     * 获取下拉刷新布局
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 获取布局管理器
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * 获取悬浮视图
     */
    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    /**
     * 获取异常布局
     */
    @Override
    public LinearLayout getErrorLayout() {
        // The presenter uses this together with getErrorReloadButton and getContentLayout to show
        // the network error state. The go-to-settings text gets its click listener from
        // initNetErrorListener.
        return linearErrorReload;
    }

    /**
     * 获取排序筛选
     */
    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /**
     * 获取重新加载按钮
     */
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * 获取内容布局
     */
    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // A pull-down refresh asks the presenter for the list with code 70001, while the first
        // load in loadData uses 70002.
        presenter.loadGoodsList(70001);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the view. Binding right after that fills the bound fields before
        // the view is returned, and it needs that view to exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the bound fields, so the fragment keeps no
        // references to the destroyed views.
        ButterKnife.unbind(this);
    }
}
