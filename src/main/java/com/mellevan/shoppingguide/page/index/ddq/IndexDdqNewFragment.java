/*
 * Parent page of the rush-buy section. It inflates a layout holding an AppBar, tab bar, indicator,
 * view pager and float buttons, and hands itself as IndexDdqView to IndexDdqPresenterImpl, whose
 * loadData is called on the first visible load. The float-button, coordinator and AppBar views are
 * kept in static fields so that child list fragments can reach them through the static getters.
 * initView sets these fields, initListener starts tracking the AppBar offset and triggers
 * lazyLoad, and onDestroyView clears them.
 */
package com.mellevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.mellevan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.mellevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellevan.shoppingguide.ui.widget.HackyViewPager;
import com.mellevan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;
import com.mellevan.shoppingguide.util.dimen.LogUtil;

/**
 * 程序名：IndexDdqNewFragment
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;// 加载中布局父容器
    /**
     * These are static so list fragments can reach them without a reference to this instance. They
     * hold only the views of the most recently inflated instance, and they are null before
     * initView and after onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;// 浮动按钮父控件
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;// 回到顶部布局
    private static TextView currentNumText;
    private static TextView totalNumText;

    // ================================= Net Error Layout 无网络 ==========================================
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    private IndexDdqPresenter presenter;

    /**
     * Public static so the list fragment's touch handler can expand the AppBar directly.
     */
    public static CoordinatorLayout coordinatorLayout;// 协调布局
    public static AppBarLayout appBarLayout;// AppBar 布局
    /**
     * Last vertical offset reported by the AppBar. It is 0 when the bar is fully expanded and
     * negative as it collapses, for example -120 after it has scrolled 120 pixels up. The list
     * fragment reads it to decide whether a downward drag should expand the bar or allow a
     * refresh.
     */
    public static int scrollOffset = 0; // AppBar 偏移量

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Stores the tag under the key "tag" in the arguments bundle, which survives re-creation of
     * the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 返回键以外的按键返回 true
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key except back, so only back is left unconsumed. For example,
        // KEYCODE_VOLUME_UP gives true and KEYCODE_BACK gives false.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static views are found with findViewById on this root rather than through Bind
        // annotations, because ButterKnife cannot bind static fields.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // 浮动按钮
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // AppBar 布局
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initListener() {
        // Keeps scrollOffset current on every AppBar move. It must be registered after initView
        // has assigned appBarLayout.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // isPrepared is set before calling lazyLoad because lazyLoad does nothing until both
        // isPrepared and isVisible are true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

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
    protected void lazyLoad() {
        // A null view pager, or one that already has an adapter, skips the request, so repeated
        // visibility changes do not fetch the data again. Any exception from the presenter is
        // logged and swallowed.
        if (isVisible && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    // 首次加载时请求数据
                    presenter.loadData();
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
        // Clears the bound fields first and then the static ones, so after this the delegating
        // getters in the list fragments return null.
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        toTopLayout = null;
        currentNumText = null;
        totalNumText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getChildManager() {
        // getChildFragmentManager ties any fragment added through it to this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBarContainer() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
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
}
