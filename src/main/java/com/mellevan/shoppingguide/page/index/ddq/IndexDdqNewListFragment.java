/*
 * One page of the rush-buy list. It receives a round bean and a page index as arguments and shows
 * that round's goods in a vertical recycler view inside a pull-to-refresh layout. It gives itself
 * as IndexDdqListView to IndexDdqListPresenterImpl, which is asked to load goods on the first
 * visible load and on each refresh. The float buttons, coordinator and AppBar come from the static
 * fields of IndexDdqNewFragment, so they exist only while that parent's view exists. A touch
 * listener makes a collapsed AppBar expand before a refresh can start.
 */
package com.mellevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.model.RushBuyRoundBean;
import com.mellevan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.mellevan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.mellevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mellevan.shoppingguide.util.stat.PageStatHelper;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 程序名：IndexDdqNewListFragment
 */
public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_empty_base) // 空数据展示父控件
    RelativeLayout relativeEmptyBase;

    // ================================= Net Error Layout 无网络 ==========================================
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Raw screen coordinates of the previous touch event, used in the touch listener to work out
     * the drag direction.
     */
    int lastTouchY = 0; // 滑动监听
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    private String roundShow;
    /**
     * Static state shared by all list pages. It is 0 after any page resumes and 1 after any page
     * pauses, so it reflects whichever page changed state last.
     */
    public static int pageVisible = 0; // 主页 viewpager 界面状态控制
    /**
     * Replaced by the argument bean in inflateContentView. onVisible reads the arguments again if
     * this has become null.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex;
    int lastTouchX = 0;
    private int pendingIndex = 0;

    /**
     * The page index is stored with putSerializable as a boxed Integer, and getInt reads it back.
     * The round bean is stored as a Serializable.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean currentRoundBean, int currentPageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", currentRoundBean);
        args.putSerializable("page_index", currentPageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class. The unbind in
        // onDestroyView later clears them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 0;

    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The page_obj argument must be present, because its round_show is read at once. A missing
        // bean fails here with a NullPointerException.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                SpaceItemDecoration.LINEAR_LIST, 15));
        // isViewReady is set before loadData because loadData returns at once unless both
        // isViewReady and isVisibleToUser are true.
        isViewReady = true;
        loadData();

        //设置下拉刷新的监听
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Tracks raw touch positions on the swipe layout. Returning false leaves the event to the
        // layout's own handling, so the listener only switches refresh on or off.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = rawX - lastTouchX;
                        int offsetY = rawY - lastTouchY;
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        // On a downward drag, a partly or fully collapsed AppBar (scrollOffset
                        // below 0) is expanded with animation and refresh is disabled for this
                        // move. Refresh is enabled only once the bar is fully expanded. For
                        // example, moving the finger from y=400 to y=410 gives offsetY 10: with
                        // scrollOffset -120 the bar expands, and with 0 refresh is enabled.
                        if (offsetY > 0) { // 下拉
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;

                }
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records page stats only while the page is actually visible. The page number is
        // one-based, so pageIndex 0 is reported as "1".
        if (isVisibleToUser){ // 可见
            if (roundBean==null){
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatHelper.recordPage(getContext(),
                    "" +roundShow);
            PageStatHelper.recordPageStat(getContext(), ""+(pageIndex + 1), "",
                            roundShow,  ""+roundShow);

        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser && roundBean.getRound_show()!=null){
        }
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isViewReady) {
            // Position 1 is set first. If an adapter already exists, it is overwritten with the
            // last visible item position. Otherwise the list is set up and the first load is
            // requested, which also needs a host activity.
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (hostActivity != null) {
                    presenter.initList();
                    presenter.loadGoods(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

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
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundName() {
        // Returns null. This page supplies no round name, description or extra, so callers must
        // handle null.
        return null;
    }

    @Override
    public String getRoundDesc() {
        return null;
    }

    @Override
    public String getRoundExtra() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Delegates to the parent's static field, so this returns null before the parent's
        // initView and after its onDestroyView.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();

    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads goods through the presenter with a different request code from
        // the first load in loadData.
        presenter.loadGoods(70001);
    }
}
