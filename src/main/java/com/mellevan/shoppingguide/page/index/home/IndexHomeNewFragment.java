/*
 * Drives the home screen: a top bar with search, sign-in and message entries, a tab strip over a
 * ViewPager of pages, a category pop-up grid, a floating button area and a network error panel.
 * initView inflates the layout and keeps many of its views in static fields, onCreateView binds
 * the annotated fields with ButterKnife, and initData wires listeners and asks the static
 * HomePresenter to load data. The presenter reaches the views back through the IndexHomeView
 * getters, while static methods such as refreshData and onBackKey let other classes act on the
 * most recently built instance. The pop-up's open state lives in categoryOpen and categoryState
 * and changes only through toggleCategoryPop.
 */
package com.mellevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.common.state.StateStore;
import com.mellevan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.mellevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.mellevan.shoppingguide.page.personal.msg.MessageActivity;
import com.mellevan.shoppingguide.page.point.SignInActivity;
import com.mellevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mellevan.shoppingguide.ui.widget.HackyViewPager;
import com.mellevan.shoppingguide.ui.widget.MyGridView;
import com.mellevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.dimen.LoginUtil;
import com.mellevan.shoppingguide.util.net.NetSettingUtil;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;
import com.mellevan.shoppingguide.util.stat.event.core.StatHelper;
import com.mellevan.shoppingguide.util.stat.event.core.StatParams;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 描述：首页 Fragment
 */
public class IndexHomeNewFragment extends BaseChildFragment implements IndexHomeView, View.OnClickListener {

    /**
     * Like most views below, this is static: each initView call overwrites it, so it points at the
     * newest view hierarchy and is null until the first one is built.
     */
    public static HackyViewPager viewPager;
    /**
     * Cleared in onDestroyView.
     */
    public static boolean homeVisible = false;

    //    ---------------- 搜索固定栏
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;                 // 未签到 状态
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;                     // 签到成功 状态
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;                    // 占位布局
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;                                  // 消息有/无点

    //    ---------------- 攻略栏
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;                  // 查看攻略
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;                        // Tab栏 父布局
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    /**
     * Found inside the indicator layout that initData inflates into frame_index_home_tab_base, so
     * it is null until initData runs.
     */
    private CustomTabLayout tabLayout;
    /**
     * pickFixationBase1 and 2 are public and also reachable through getters, while 3 and 4 are
     * shown and hidden only by setNorBac1Alpha and setNorBac2Alpha.
     */
    public static LinearLayout pickFixationBase1;
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;                 // 固定栏
    public static LinearLayout pickFixationBase4;                 // 固定栏
    private static View snapTopLine;                              // 吸顶时顶部分割线
    private static View snapBottomLine;                           // 吸顶时底部分割线
    private static LinearLayout strategyBase;                     // 攻略 父布局
    private static LinearLayout categoryPopBase;                  // 分类 父布局（首页的弹出布局的父布局）
    private static ImageView categoryIcon;                        // 分类 按钮图标
    private static MyGridView categoryGrid;
    private static View categoryPopClose;                         // 点击关闭
    /**
     * Created in initPresenter and shared statically, so refreshData and every listener call the
     * same presenter; calls made before initPresenter find it null.
     */
    private static HomePresenter presenter;
    /**
     * Set by every toggleCategoryPop call, even a close while the pop-up is already hidden.
     * categoryState, in contrast, changes only when the pop-up is actually opened or closed, and
     * the category button reads categoryState.
     */
    public static boolean categoryOpen = false;                      // 首页分类-精选状态（ 开启状态 ）
    private static int categoryState;                             // 首页分类-精选状态（ 0 关闭，1 开启 ）
    private static Animation categoryAnim;
    /**
     * Assigned in onCreateView rather than initView, and returned by getFloatBase.
     */
    public static LinearLayout floatBase;

    private static LinearLayout pickRemindBase;
    private static TextView floatNumCurrent;                      // 悬浮按钮数字（当前）
    private static TextView floatNumTotal;                        // 悬浮按钮数字（全部）
    private static LinearLayout floatNumBase;                     // 悬浮按钮数字 父布局
    private static LinearLayout floatToTopBase;                   // 返回顶部
    static LinearLayout dragFloatView;
    private static RelativeLayout floatBtnBase;                   // 悬浮按钮 父布局
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    public static View bannerBac;                                    // 背景全局样式-banner
    public static View norBac;                                       // 背景全局样式-nor
    public static View norBac1;                                      // 背景全局样式-nor-固定栏
    public static View norBac2;                                      // 背景全局样式-nor-分类弹出
    private LinearLayout topBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * These static getters hand out the views kept by the newest initView so other classes can
     * change them; each returns null before that.
     */
    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getNorBac() {
        return norBac;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    /**
     * Stores tag in the arguments bundle, so the value is kept when the system re-creates the
     * fragment from its arguments.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    //    悬浮按钮 start
    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }
    //    悬浮按钮 end


    /**
     * 刷新数据
     */
    public static void refreshData() {
        // 重新获取数据
        presenter.loadData();
    }


    /**
     * 返回按钮
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // Back with the pop-up visible closes it and reports the key as consumed; back with the
        // pop-up hidden returns false so the caller handles it. isShown also needs every ancestor
        // to be visible, so a hidden parent sends this to the false branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
            } else {
                return false;
            }
            return true;
        }
        // 非返回键同样视为已处理
        return true;
    }

    /**
     * 开启/关闭弹出页面
     */
    private static void toggleCategoryPop(boolean state) {
        // There is no check against the current state: opening twice replays the show animation,
        // and closing does its work only while the pop-up is on screen.
        categoryOpen = state;
        // 打开弹出框
        if (state) {
            // Opening shows the pop-up layer and its fixed bar copy at full alpha, swaps the icon,
            // shows the pop-up, animates the grid in, and hides the floating button and the
            // draggable ad while the grid covers the page.
            setNorBac2Alpha(1);
            categoryIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnim);
            pickRemindBase.setVisibility(View.VISIBLE);
            categoryState = 1;
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            // 关闭弹出框
            categoryIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // The icon resets on every close, but the rest runs only while the pop-up is on
            // screen. So the close calls made before search, message and sign-in change nothing
            // else when it is already hidden.
            if (categoryPopBase.isShown()) {
                setNorBac2Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                // 关闭分类
                categoryAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                // The pop-up base stays visible until the dismiss animation ends, so the grid is
                // seen leaving; the remind bar goes as soon as the animation starts.
                categoryGrid.startAnimation(categoryAnim);
                categoryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        pickRemindBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // This is set before the animation finishes, so a second tap on the category
                // button during the dismiss sees state 0 and opens the pop-up again.
                categoryState = 0;
            }
        }
    }

    /**
     * Alpha 1 and 0 also show and hide norBac1 and pickFixationBase3, and the comparison is exact.
     * Any other value only sets alpha and keeps the current visibility: for example, 0.5 on hidden
     * views leaves them GONE at alpha 0.5. An exception, such as from a view not yet found, is
     * caught and dropped, so the call then does nothing.
     */
    private static void setNorBac1Alpha(float alpha) {
        try {
            if (alpha == 1) {
                norBac1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBac1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBac1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Same rule as setNorBac1Alpha, applied to the pop-up layer norBac2 and pickFixationBase4;
     * toggleCategoryPop drives it with 1 on open and 0 on close.
     */
    private static void setNorBac2Alpha(float alpha) {
        try {
            if (alpha == 1) {
                norBac2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBac2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBac2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to container, and every static view below is
        // looked up in this root.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int statusHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusHeight, 0, 0); //修改状态栏的Padding为状态栏的高度
        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBac1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBac2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);       // 固定栏
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);       // 固定栏
        // Both extra layers start hidden. The fixed bar layer appears only when a page other than
        // 0 is selected, and the pop-up layer only while the category pop-up is open.
        setNorBac1Alpha(0);
        setNorBac2Alpha(0);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);                                   // 攻略布局
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        // onNewIntent, selectPage and the page listener set in initData all act on this pager.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        pickRemindBase = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void initData() {
        // This reads the ButterKnife field frame_index_home_tab_base and the static views from
        // initView, so it must run after both binding and initView.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28));
        // 获取数据
        presenter.loadData();
        // The presenter fills the views through the IndexHomeView getters, so these loads rely on
        // the views found and bound before this point.
        presenter.loadSearchRecommend();
        presenter.loadSignState();
        presenter.loadMessageState();

        // These three share the fragment's onClick, which dispatches by view id; the other
        // listeners below are anonymous.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        categoryIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // The toggle is reset to closed so the first tap on the category button opens the pop-up.
        categoryState = 0;

        // 点击背景关闭分类
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });
        // Tapping the pop-up base closes it, just as tapping the close area above does.
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPop(false);
            }
        });
        // 精选分类
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // categoryState decides the action: 0 reloads the grid and opens, 1 closes, and
                // any other value does nothing.
                if (categoryState == 0) {
                    initCategoryGrid();
                    toggleCategoryPop(true);
                } else if (categoryState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // view pager滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed label in color_white with the fixed bar layer hidden. Any
                // other page switches the label to color_white_70 and shows the layer; for
                // example, selecting page 2 calls setNorBac1Alpha(1).
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBac1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBac1Alpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // view pager跳转到首页
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the tab strip to its start so tab 0 is in view. selectPage then closes
                // the pop-up and scrolls the pager to page 0 with animation.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        bindNetSettingClick();
    }

    /**
     * 无网络界面--点击跳转到系统网络设置界面--按钮点击事件
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatHelper.recordPage(getContext(), "");
        // The presenter calls are wrapped so an exception from them does not stop the listener
        // call below.
        try {
            presenter.refreshState();
            presenter.onShow();
        } catch (Exception e) {
        }
        // The listener gets true here and false in onInvisible, and only when one is set.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onHide();
        } catch (Exception e) {
        }
        if (isVisible) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class; the @Bind fields stay null until ButterKnife binds
        // them to it here.
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        // 悬浮按钮
        floatBase = (LinearLayout) mRootView.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams params = floatBase.getLayoutParams();
        // A view without layout params gets wrap_content in both directions. Params that already
        // carry margins only get a 10 dp right margin. Other params are copied into
        // MarginLayoutParams with margins of 0, 0, 10 dp, 0.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = DensityUtil.dp2px(10);
        } else {
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(params);
            margin.setMargins(0, 0, DensityUtil.dp2px(10), 0);
            params = margin;
        }
        floatBase.setLayoutParams(params);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // unbind nulls every @Bind field, so code that reaches those fields after this point finds
        // null; the static views are not cleared.
        super.onDestroyView();
        ButterKnife.unbind(this);
        StateStore.save("-1");
        homeVisible = false;
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter, so every instance shares the one created last.
        presenter = new HomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when both the from-type extra and the intentBean extra are present. The bean's
        // type then picks the path, and type values other than 6 and 13 are ignored.
        String fromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + fromType);
        if (fromType != null && bean != null) {
            int type = bean.getType();
            // Type 6 closes the pop-up before the presenter opens the bean's url.
            if (type == 6) {
                String url = bean.getUrl();
                toggleCategoryPop(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                // Type 13 jumps to page 0 without animation and passes the same intent on to the
                // page fragment at index 0.
                viewPager.setCurrentItem(0, false);
                presenter.getFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initData reach here; other ids fall through to
        // default.
        int id = v.getId();
        switch (id) {
            case R.id.linear_index_home_search_base:
                openSearch();
                break;
            case R.id.linear_index_home_msg_base:
                openMessage();
                break;
            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;
            default:
                break;
        }
    }

    /**
     * The pop-up is closed first, so picking a grid item or the fixed label always ends with the
     * pop-up dismissed and the pager moving to the requested position.
     */
    private void selectPage(int position) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(position, true);
    }

    private void initCategoryGrid() {
        // This runs on every open from state 0, so the presenter reloads the grid and the listener
        // is set again each time.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions map one to one onto pager pages, so item 3 selects page 3.
                selectPage(position);
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void openSearch() {
        // 关闭首页的分类弹出框
        toggleCategoryPop(false);
        // 打开搜索界面
        presenter.openSearch();
    }

    /**
     * 打开消息界面
     */
    private void openMessage() {
        // 关闭首页的分类弹出框
        toggleCategoryPop(false);
        // A click event with empty name and page, in normal mode, is reported before the login
        // check, so it is counted whether or not the user is logged in.
        StatParams eventBean = new StatParams();
        eventBean.setType("click");
        eventBean.setName("");
        eventBean.setPage("");
        eventBean.setMode("normal");
        StatHelper.onEvent(getActivity().getApplicationContext(), eventBean.getType(), eventBean.getName(), eventBean.getPage(), eventBean.getMode(), eventBean.getExtra());
        // The route built from the same empty page and name is passed to MessageActivity inside an
        // IntentDataBean under the intentBean key; the login screen gets no extras.
        String eventRoute = StatHelper.buildEventRoute(false, eventBean.getPage(), eventBean.getName());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean bean = new IntentDataBean();
            bean.setEventRoute(eventRoute);
            Bundle data = new Bundle();
            data.putSerializable("intentBean", bean);
            intent.putExtras(data);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开签到页面
     */
    private void openSignIn() {
        // 关闭首页的分类弹出框
        toggleCategoryPop(false);
        // Reports the same kind of click event as openMessage, then opens sign-in when logged in
        // and the login screen otherwise, with no extras in either case.
        StatParams eventBean = new StatParams();
        eventBean.setType("click");
        eventBean.setName("");
        eventBean.setPage("");
        eventBean.setMode("normal");
        StatHelper.onEvent(getActivity().getApplicationContext(), eventBean.getType(), eventBean.getName(), eventBean.getPage(), eventBean.getMode(), eventBean.getExtra());
        StatHelper.buildEventRoute(false, eventBean.getPage(), eventBean.getName());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Callback for this fragment's visibility: onVisible passes true and onInvisible passes false.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Null unless set; both visibility hooks check it before calling.
     */
    private OnVisibilityChangeListener visibilityListener;

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {

        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }
}
