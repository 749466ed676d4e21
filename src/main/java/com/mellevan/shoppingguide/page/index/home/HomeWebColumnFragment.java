/*
 * Shows a home-page tab whose content is a web page inside a pull-to-refresh layout. A
 * HomeWebColumnPresenter does the loading and reaches the views through the HomeWebView getters.
 * initViews reads the column parameter, wires refresh, initializes the presenter, marks the view
 * ready and calls loadData. loadData hides the parent's floating views and, on its first call
 * only, asks the presenter to load. Pull-to-refresh calls the presenter directly, bypassing that
 * one-time flag.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.mellevan.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.mellevan.shoppingguide.page.index.home.view.ExtendedWebView;
import com.mellevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellevan.shoppingguide.util.net.NetSettingUtil;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeWebView {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Column parameter for the presenter; stays null if reading the arguments fails in initViews.
     */
    String pageParam;
    private HomeWebColumnPresenter presenter;
    /**
     * Becomes true after the first load, so later visibility changes do not reload the page.
     */
    private boolean isDataLoaded = false;

    public HomeWebColumnFragment() {

    }

    public static HomeWebColumnFragment newInstance(String pageName, String pageParam, int position) {
        Bundle bundle = new Bundle();
        // Concatenating "" turns a null argument into the string "null" rather than storing null.
        bundle.putString("page_name", pageName + "");
        bundle.putString("PAGE_STR_PARAM1", pageParam + "");
        bundle.putInt("page_index", position);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isViewReady) {
            try {
                // Any exception from hiding the parent's floating views is swallowed so the load
                // below still runs.
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            if (!isDataLoaded) {
                // The flag is set after the call, so if loadData throws, the flag stays false and
                // the next visible call retries.
                presenter.loadData();
                isDataLoaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasBeenVisible) {

        }
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initViews() {
        // Null arguments throw here; the exception is caught and pageParam stays null.
        try {
            pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        // 上拉加载和下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 初始化 presenter
        presenter.init();
        // INVISIBLE hides the back control but keeps its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);
        // Must be set before loadData, which returns without doing anything while isViewReady is
        // false.
        isViewReady = true;
        // 获取数据
        loadData();
        // 初始化网络异常处理
        initNetErrorListener();
    }

    @Override
    public void createPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    /**
     * Null until initViews has read the arguments.
     */
    @Override
    public String getColumnParam() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    /**
     * Calls the presenter directly, so a refresh reloads even after isDataLoaded is true.
     */
    @Override
    public void onRefresh() {
        // 获取数据
        presenter.loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills every @Bind field from the returned view; a missing id throws here.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, so any later use of them gets null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
