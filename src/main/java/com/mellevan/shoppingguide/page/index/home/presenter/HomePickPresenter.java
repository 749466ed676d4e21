/*
 * requestData fetches the picked goods through HomePresenter's shared helpers. It keeps one
 * Disposable, so a new request first cancels the previous one. The first answer builds the
 * adapter, attaches it and starts the float tracking; later answers only replace the data, so the
 * scroll listener is added once. openDetail and trackFloat are static and package-visible so that
 * HomeCategoryPresenter reuses them. jumpValue is static, shared by every instance, and sent with
 * each request as the top field.
 */
package com.mellevan.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.page.index.home.HomePickView;
import com.mellevan.shoppingguide.util.router.GoodsDetailRouter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick page's presenter: the picked goods in the staggered grid (the goods a push named,
 * {@link #jumpValue}, first), a tap opening the goods' detail, the float button, the error panel.
 */
public class HomePickPresenter {
    /** The id of the goods a push asked to show first; "" for none. */
    public static String jumpValue = "";
    /** The float button shows once the list is scrolled past this many goods. */
    static final int FLOAT_FROM = 6;

    private final HomePickView view;
    /**
     * Owned here and handed to the adapter; each answer clears and refills it.
     */
    private final List<NormalGoodsBean> goods = new ArrayList<>();
    private RecNormalGoodsListGirdAdapter adapter;
    /**
     * The latest request; release disposes it.
     */
    private Disposable request;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /** The list's position in the float button. */
    public void setCurrentPosition(int position) {
        view.getFloatNumCurrent().setText(String.valueOf(position));
    }

    public void requestData() {
        // Cancels a request still running, so an older answer cannot overwrite a newer one.
        release();
        // The error panel is found in the swipe layout's parent, so the page layout must hold
        // linear_net_error_reload beside it.
        final View error = ((View) view.getSwipeLayout().getParent()).findViewById(R.id.linear_net_error_reload);
        request = HomePresenter.request(HomePresenter.api().getHomeGoods(HomePresenter.params(view.getHostActivity(),
                "top", jumpValue, "pageSize", "40")), list -> {
            view.getSwipeLayout().setRefreshing(false);
            error.setVisibility(View.GONE);
            goods.clear();
            goods.addAll(list);
            // The adapter is built on the first success only, so trackFloat is attached once and
            // only once there is data.
            if (adapter == null) {
                adapter = new RecNormalGoodsListGirdAdapter(view.getHostActivity(), goods);
                adapter.setOnItemClickListener((v, position) -> openDetail(view.getHostActivity(), adapter.getItem(position)));
                view.getRecyclerView().setAdapter(adapter);
                trackFloat(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getFloatNumCurrent(),
                        view.getFloatNumTotal(), view.getFloatToTopLayout());
            } else {
                adapter.setData(goods);
            }
            // Returns to the top after every load, since the rows were replaced.
            view.getRecyclerView().scrollToPosition(0);
        }, throwable -> {
            view.getSwipeLayout().setRefreshing(false);
            error.setVisibility(View.VISIBLE);
            // Set again on each failure; the tap runs requestData, which disposes the old request
            // first.
            error.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> requestData());
        });
    }

    /** Shows the goods of {@link #jumpValue} first. */
    public void handleJump(String jumpValue) {
        requestData();
    }

    public void release() {
        if (request != null) {
            // Also runs at the start of every requestData.
            request.dispose();
        }
    }

    static void openDetail(Activity activity, NormalGoodsBean goods) {
        // Builds the detail request from the goods' id and title with from type 20001 and hands it
        // to the router.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setFromType(20001);
        bean.setGoodsName(goods.getTitle());
        GoodsDetailRouter.navigateToDetail(activity, bean);
    }

    /**
     * The home tab's float button follows the list: shown past the first goods, the position
     * while scrolling, "top" at rest; a tap scrolls the list back to the top.
     */
    static void trackFloat(final RecyclerView list, final RelativeLayout button, final LinearLayout number,
                           final TextView current, final TextView total, final LinearLayout top) {
        // Every call adds a listener, so each list must be tracked once; HomePickPresenter ensures
        // this by calling it only when it builds its adapter.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: last visible 5 shows "6" and keeps the button hidden, since 5 < 6; last
                // visible 6 shows "7" and shows the button.
                int last = lastVisible(list);
                current.setText(String.valueOf(last + 1));
                // The adapter's count is read on every scroll step, so the total follows changes
                // to the data.
                total.setText(String.valueOf(list.getAdapter().getItemCount()));
                // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                button.setVisibility(last >= FLOAT_FROM ? View.VISIBLE : View.INVISIBLE);
                // A new listener replaces the old one on each scroll step. A tap jumps to row 0
                // and hides the button at once, before the next scroll callback sets its
                // visibility again.
                button.setOnClickListener(v -> {
                    list.scrollToPosition(0);
                    button.setVisibility(View.INVISIBLE);
                });
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // At rest the number panel gives way to the to-top panel.
                number.setVisibility(state == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
                top.setVisibility(state == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static int lastVisible(RecyclerView list) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            // In a staggered grid each span reports its own last visible position; passing null
            // lets the manager allocate the array.
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            // The larger of the first two spans' positions is used; for example, spans ending at
            // 11 and 12 give 12.
            return Math.max(last[0], last[1]);
        }
        // Any other manager is cast to LinearLayoutManager, which also covers GridLayoutManager as
        // its subclass.
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
    }
}
