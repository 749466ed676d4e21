/*
 * Inflates fragment_index_collect, pads its top bar below the status bar and binds its views with
 * ButterKnife. A CollectPresenterImpl created with this fragment as its CollectView does the
 * loading, and it can reach the views through the getters below. Loading starts in initData with
 * 70002. It repeats with 70001 each time the prepared fragment becomes visible, and on every
 * pull-to-refresh. The first visible turn also opens UserLoginActivity once if the user is logged
 * out. Views are bound in onCreateView, used from initData on, and released in onDestroyView.
 */
package com.mellevan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.favorite.CollectView;
import com.mellevan.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.mellevan.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.mellevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.mellevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.dimen.LoginUtil;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;

/**
 * 描述：首页收藏页
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * initData replaces this with an empty string before writing it to the header, so the header
     * starts blank rather than showing this initial value.
     */
    private String title="Title";
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    /**
     * Bound under swipe_target so that SwipeToLoadLayout treats this list as its refreshable
     * content.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    /**
     * Declared as a TextView even though the id reads as a button. The view in the layout must be
     * a TextView or a subclass of it for the cast in bind to succeed.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Created in initPresenter with this fragment as its CollectView. initData calls init and
     * loadData on it, so initPresenter has to run before initData, or presenter is still null
     * there.
     */
    private CollectPresenter presenter;

    /**
     * Created anew in initView, once for each view this fragment builds.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Container of the top bar, found in initView and given a top padding equal to the status bar
     * height.
     */
    private LinearLayout topBaseLayout;

    /**
     * 必须有空的构造方法
     */
    public IndexCollectFragment() {
    }

    /**
     * 获取实例
     */
    public static IndexCollectFragment newInstance(String tag) {
        // The tag is kept in the arguments bundle under the key "tag". Android restores a
        // fragment's arguments when it recreates the fragment, which is why the tag is not passed
        // through a constructor.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 初始化，inflater拿到xml文件
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds a fragment's view to its container
        // after onCreateView returns; here container only supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);

        disposables = new io.reactivex.disposables.CompositeDisposable();

        topBaseLayout = rootView.findViewById(R.id.index_collect_top_base);
        int statusHeight=DensityUtil.getStatusBarHeight();
        // Only the top padding is set, and it equals the status bar height, so the top bar's
        // content starts below the status bar while the other sides keep zero padding.
        topBaseLayout.setPadding(0, statusHeight, 0, 0);

    }

    @Override
    protected void initData() {
        // Marking the fragment prepared lets onVisible and lazyLoad act from now on; both skip
        // their work while isPrepared is false.
        isPrepared = true;

        // Registers this fragment so that a pull-down on the list calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title="";
        // tvGoodsListTitle and mSwipeToLoadLayout are set only by ButterKnife.bind in
        // onCreateView, so initData must run after that bind.
        tvGoodsListTitle.setText(title);


        // init comes before the first loadData. Here the code is 70002, while onVisible and
        // onRefresh both pass 70001.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skipped until initData has set isPrepared, so visibility changes before the view and
        // presenter are ready do nothing. Once prepared, every visible turn reloads with 70001,
        // runs the login check and records a page with an empty name.
        if (isPrepared) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatHelper.recordPage(getContext(), "");
        }
    }

    /**
     * Set to true after the first check in either branch, so checkLogin opens the login screen at
     * most once per fragment instance. If the user later logs out, later visible turns do not open
     * it again.
     */
    private boolean loginPrompted = false;
    // 未登录时只跳转一次登录页
    private void checkLogin(){
        if (!loginPrompted) {
            if (!LoginUtil.isLogin(getContext())) {
                // Called only from onVisible, while the fragment is attached; getActivity()
                // returns null once it is detached.
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {

        // Returns unless the fragment is both visible and prepared. initData calls this right
        // after setting isPrepared, so on that first call the outcome depends only on isVisible.
        if (!isVisible || !isPrepared) {
            return;
        }
        try {

            isVisible = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super.onCreateView has to run first because it produces the view that ButterKnife.bind
        // then searches for the annotated ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound field, so the getters below return
        // null until the next onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * These CollectView getters hand out the views bound in onCreateView to whatever holds this
     * CollectView, such as the presenter built in initPresenter. Each returns null before binding
     * and after onDestroyView.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }
    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public void onRefresh() {
        // Does the same reload as onVisible. SwipeToLoadLayout calls this after a pull gesture
        // because initData registered this fragment as its refresh listener.
        presenter.loadData(70001);
    }
}
