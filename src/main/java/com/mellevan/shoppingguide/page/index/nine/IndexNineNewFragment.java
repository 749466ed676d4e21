/*
 * Hosts a tabbed home page: a top navigation list, a tab indicator, a view pager, and loading and
 * network error placeholders. It passes these views to an IndexNinePresenter through the
 * IndexNineView getters. Setup runs in two steps. initView inflates the layout and finds the
 * shared containers, then initData adds the tab indicator, wires refresh and the floating buttons,
 * and calls lazyLoad; initData needs initView to have run first, because it reads rootView and
 * appBarLayout. Several views sit in static fields that other code reads through static getters,
 * and onDestroyView nulls them. Pull-to-refresh is allowed only while the app bar is fully
 * expanded, and the refresh work is delegated to the presenter.
 */
package com.mellevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.mellevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellevan.shoppingguide.ui.widget.HackyViewPager;
import com.mellevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mellevan.shoppingguide.util.net.NetSettingUtil;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /*Data*/
    private String jumpUrl = ""; // 跳转链接 用于处理页面跳转

    /*浮动按钮*/
    private static LinearLayout floatNumLayout;
    /**
     * The floating button views are static, so all instances share one set. initData fills them
     * and onDestroyView resets them to null, so the static getters return null outside that
     * window.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;

    /**
     * Holds the last offset reported by the app bar listener in initData: 0 when the bar is fully
     * expanded, and negative as it collapses.
     */
    public static int verticalOffset = 0; // 纵向偏移量
    public static SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase; // Indicator 基准
    private LinearLayout topBaseLayout;
    private CustomTabLayout tabLayout;
    public static AppBarLayout appBarLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /*占位*/
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /*Presenter*/
    private IndexNinePresenter indexPresenter;
    public static CoordinatorLayout coordinatorLayout;

    /**
     * Stores the tag in the arguments bundle under the key "tag"; arguments are kept when the
     * system recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false only for KEYCODE_BACK and never looks at the event. For example, KEYCODE_MENU
     * gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;

            default:
                return true;
        }
    }

    /*获取浮动按钮*/
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }


    /**
     * Needs tvNetErrorGoNetSetting to be bound already, which is why it runs at the end of
     * initData.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the annotated instance fields. The static fields below are cleared by
        // hand, because otherwise they would keep this fragment's destroyed views reachable.
        ButterKnife.unbind(this);
        floatNumLayout = null;
        floatBtnLayout = null;
        floatToTopLayout = null;
        floatNumCurrent = null;
        floatNumTotal = null;
        swipeToLoadLayout = null;
        appBarLayout = null;
        coordinatorLayout = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatHelper.recordPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
        }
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // 包裹整个TOP的基准LinearLayout
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Example: with a status bar 24 px high, the top block starts 24 px lower, so its content
        // is not drawn under the status bar.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        // 动态设定顶部contentView的顶部（paddingTop）距离——实现沉浸式状态栏兼容处理
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        // These three views go into static fields, so other code sees the views of the instance
        // that most recently ran initView.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        // 盛放Indicator的容器View
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // 获取CustomTabLayout
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14, 14);
        // 设置滑动偏移量
        tabLayout.setScrollOffset(5);
        // Refresh starts disabled; the offset listener below enables it only while the app bar
        // reports an offset of 0.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        /*浮动按钮*/
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexNineNewFragment.verticalOffset = verticalOffset;
                // Example: a fully expanded bar reports 0, so refresh is enabled; once the bar has
                // scrolled up to, say, -120, refresh is disabled.
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad, which does nothing unless both isPrepared and
        // isVisible hold. If the fragment is not visible yet, loading waits for a later lazyLoad
        // call.
        isPrepared = true;
        lazyLoad();
        bindNetSettingClick();
    }

    // Presenter初始化
    @Override
    public void initPresenter() {
        indexPresenter = new IndexNinePresenter(this);
    }

    /* 处理点击推送通知时传入的Intent */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String fromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + fromType);
        // Only an intent that carries both the INTENT_FROM_TYPE extra and an IntentDataBean
        // triggers a jump; otherwise jumpUrl and jumpPending stay as they were. The url is handed
        // to the presenter straight away, and the flag is cleared once that call returns.
        if (fromType != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            jumpPending = true; // 接受到通知跳转时 立即设为true
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (jumpPending) {
                indexPresenter.handlePushJump(jumpUrl);
                jumpPending = false; // 处理完成即设为false
            }
        }
    }


    private boolean jumpPending = false; // 跳转等待

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) { // 首次进入已经加载过数据后不再加载
            try {
                // A pager with no adapter is read as "nothing loaded yet". Once the pager has an
                // adapter, later visibility changes skip the load.
                if (viewpager.getAdapter() == null) {
                    indexPresenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getPagerFragmentManager() {
        // Returns the child fragment manager, whose fragments follow this fragment's lifecycle
        // rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull, which the offset listener permits only while the
        // app bar is fully expanded.
        indexPresenter.refresh();
    }

}
