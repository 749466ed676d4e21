/*
 * Shows one home-page tab as a two-column staggered grid of goods that a HomePickPresenter fills.
 * It hands the presenter its own views, plus shared views of IndexHomeNewFragment, through the
 * HomePickView getters. initViews reads the newInstance arguments, logs a stat event, sets up the
 * grid and calls loadData. loadData acts only once the fragment is both visible and view-ready, so
 * it may run from either trigger. Pull-to-refresh clears the stored push jump and re-requests
 * data. onNewIntent forwards push jump data to the presenter.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.index.aindex.IndexActivity;
import com.mellevan.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.mellevan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.mellevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.net.NetSettingUtil;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;
import com.mellevan.shoppingguide.util.stat.event.core.StatHelper;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Notes: 今日上新-新
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {
    /**
     * Pull-to-refresh container; its pull gesture reaches onRefresh through the listener set in
     * initViews.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Grid of goods inside the swipe layout, laid out by layoutManager and handed to the presenter
     * by both getListView and getRecyclerView.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    // 网络异常信息
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * Assigned in createPresenter; every presenter call below dereferences it without a null
     * check.
     */
    private HomePickPresenter presenter;
    /**
     * Created in initViews; loadData reads it to find the last visible items once the list already
     * has an adapter.
     */
    private StaggeredGridLayoutManager layoutManager;
    private String pageName;
    private String pageId;
    /**
     * Defaults to 1 when the argument is missing; stat events send pageIndex + 1, so index 0 is
     * reported as "1".
     */
    private int pageIndex;
    /**
     * Set true in loadData and read only in the lifecycle log lines of this class.
     */
    private boolean isBuyTimerStarted = false;
    /**
     * True while the tab is shown (onVisible, loadData) and false after onInvisible; only logged
     * here.
     */
    private boolean isShowTop = false;
    private boolean isDataRequested = false;
    /**
     * Starts as "" and is read with a "" default, so the stat calls receive an empty source rather
     * than null when none was passed.
     */
    private String pageFromStat = "";
    /**
     * Event route built by StatHelper from pageFromStat and the one-based page number.
     */
    private String pageStatId = "";

    /**
     * Android recreates fragments through the no-argument constructor, so all parameters travel in
     * the arguments Bundle set by newInstance.
     */
    public HomePickNewFragment() {

    }

    /**
     * @param pageName    页面名称
     * @param pageId      页面 id
     * @param pageIndex   页面所在 切片index
     * @param pageFromStat 来自 id
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pageFromStat) {
        // These keys must match the ones read in initViews and onVisible.
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        bundle.putString("page_id", pageId);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called at the end of initViews, after the views are bound; tapping the settings text opens
     * the device network settings for the host activity.
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout params, and the fragment machinery
        // attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its HomePickView and reads every view through
        // the getters below.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String fromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean jumpDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + fromType);
        // A push is acted on only when both INTENT_FROM_TYPE and intentBean are present; otherwise
        // it is just logged.
        if (fromType != null && jumpDataBean != null) {
            int jumpType = jumpDataBean.getType();
            String jumpValue = jumpDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->"
                    + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->"
                    + jumpValue);
            // 处理跳转
            HomePickPresenter.jumpValue = jumpValue;
            // The url is stored in the static HomePickPresenter.jumpValue before handleJump runs;
            // onRefresh clears it to "" later.
            presenter.handleJump(jumpValue);
        }
    }

    @Override
    protected void initViews() {
        // Assumes the fragment was built by newInstance; null arguments would throw here.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        // With pageIndex 2, the route segment becomes "3".
        pageStatId = StatHelper.buildEventRoute(false, pageFromStat, String.valueOf(pageIndex + 1));
        // Any exception from the stat call, such as a null host activity, is swallowed so the grid
        // setup below still runs.
        try {
            StatHelper.onEvent(getHostActivity().getApplicationContext(), "click", String.valueOf(pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception e) {
        }
        // 填充列表商品
        // 填充 RecyclerView 实现瀑布流布局
        recyclerNewsArrival.setHasFixedSize(true);
// 创建一个2列垂直布局的StaggeredGridLayoutManager
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // 加上间隔 line
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // Must be set before loadData, which returns without doing anything while isViewReady is
        // false.
        isViewReady = true;
        // 获取 数据
        loadData();
        // The refresh listener is attached after the first load request, so a pull cannot start
        // before the grid exists.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 网络异常
        initNetErrorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // 释放
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        // Stats are recorded only when a host activity is attached.
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        if (hostActivity != null) {
            // 可见
            isShowTop = true;
            // pageId 为空时重新读取参数
            if (pageId == null) {
                // pageId is first set in initViews, so a visibility callback that arrives before
                // then reads the arguments here instead.
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatId = StatHelper.buildEventRoute(false, pageFromStat, String.valueOf(pageIndex + 1));
            }
            // Unlike in initViews, this call is not wrapped in try, because getHostActivity
            // returns the hostActivity already checked above.
            StatHelper.onEvent(getHostActivity().getApplicationContext(), "click", String.valueOf(pageIndex + 1), pageFromStat, "normal", null);
            // 页面浏览
            PageStatHelper.recordPage(getContext(), pageName);
            // This call gets the raw pageIndex while onEvent gets pageIndex + 1: index 2 is
            // recorded as "2" here and "3" above.
            PageStatHelper.recordPageStat(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    // 该 fragment 在 vp 滑动消失
    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        super.onInvisible();
        // 不可见
        isShowTop = false;
        if (hasBeenVisible && hostActivity != null) {
        }
    }

    @Override
    protected void loadData() {
        // Both flags are needed: isViewReady guards against touching views before initViews, and
        // isVisibleToUser defers loading of off-screen tabs.
        if (isVisibleToUser && isViewReady) {
            // Position 1 is the default; the else branch overwrites it when items are already
            // shown.
            presenter.setCurrentPosition(1);
            isBuyTimerStarted = true;
            isDataRequested = true;
            isShowTop = true;
            // No adapter means nothing has loaded yet, so data is requested; otherwise the
            // existing list is kept and only the position is updated.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.requestData();
            } else {
                // The array length 2 matches the grid's span count; positions[1] is the second
                // column's last visible item, so with 14 and 15 the presenter gets 15.
                int[] positions = layoutManager.findLastVisibleItemPositions(new int[2]);
                presenter.setCurrentPosition(positions[1]);
            }

        }

    }

    /**
     * @param position             当前页
     * @param positionOffset       页面偏移量
     * @param positionOffsetPixels 偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerBac() {
        // These shared views come from static accessors of IndexHomeNewFragment, so every instance
        // hands the presenter the same views.
        return IndexHomeNewFragment.getBannerBac();
    }

    @Override
    public View getNorBac() {
        return IndexHomeNewFragment.getNorBac();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();

    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getListView() {
        // Returns the same RecyclerView as getRecyclerView, typed as a plain View.
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads a static flag of IndexHomeNewFragment instead of any state of this fragment.
        return IndexHomeNewFragment.categoryOpen;
    }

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

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleLine() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        // Null until initViews has run.
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // 重加载设置
        IndexHomeNewFragment.refreshData();
        HomePickPresenter.jumpValue = "";
        presenter.requestData();
        // 首页头部和标签栏
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.resetHomeTitle();
        indexActivity.showHomeTabBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife fills every @Bind field from the returned view; a missing id throws here.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, so code touching them after this point sees null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
