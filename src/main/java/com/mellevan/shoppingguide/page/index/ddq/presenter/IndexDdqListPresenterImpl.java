/*
 * The page calls initList once, which attaches the single adapter and the scroll and reload
 * listeners, then loadGoods, which fetches the round's goods off the main thread and hands them
 * back on it to showGoods or showError. The adapter is built empty in the constructor and kept for
 * the presenter's life, and each answer replaces its data. The scroll listener calls setPosition
 * on every scroll step, so the counter and the total are both read from that same adapter.
 */
package com.mellevan.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.index.ddq.IndexDdqListView;
import com.mellevan.shoppingguide.page.index.ddq.adapter.RecDdqGoodsListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the goods of one rush-buy round: the loading panel on a first load, the empty panel for a
 * round without goods, the net-error panel on failure; the tab's float button shows the last
 * visible row of the total while scrolling, and back to the top when still.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    /**
     * Compared with a zero-based position: position 5 is the sixth row, shown as 6 on the counter.
     */
    private static final int FLOAT_FROM = 5; // the float button shows from this row on

    private final IndexDdqListView view;
    private final RecDdqGoodsListAdapter adapter;
    /**
     * One listener is shared by every setPosition call, so setting it again on each scroll step
     * creates nothing new. It jumps without animation to row 0 and expands the app bar so the
     * header is back in view.
     */
    private final View.OnClickListener toTop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            view.getRecyclerView().scrollToPosition(0);
            view.getAppBarLayout().setExpanded(true, true);
        }
    };

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
        adapter = new RecDdqGoodsListAdapter(view.getHostActivity(), new ArrayList<NormalGoodsBean>());
    }

    @Override
    public void setPosition(int position) {
        // Example: position 4 hides the button (GONE), while position 5 shows it.
        view.getFloatBtnLayout().setVisibility(position >= FLOAT_FROM ? View.VISIBLE : View.GONE);
        view.getFloatBtnLayout().setOnClickListener(toTop);
        ((TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position + 1));
        ((TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(adapter.getItemCount()));
    }

    @Override
    public void initList() {
        view.getRecyclerView().setAdapter(adapter);
        // Call initList only once, since each call adds another scroll listener.
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list moves, the number panel shows; at rest it gives way to the to-top
                // panel.
                boolean still = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(still ? View.GONE : View.VISIBLE);
                view.getToTopLayout().setVisibility(still ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastVisibleItemPosition gives -1 when no row is visible, which setPosition
                // shows as 0 with the button gone.
                setPosition(view.getLinearLayoutManager().findLastVisibleItemPosition());
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always uses the first-load type, so the loading panel covers the page
                // again.
                loadGoods(70004);
            }
        });
    }

    @Override
    public void loadGoods(int type) {
        // Hidden before the request, so a retry does not leave the old error panel up while it
        // runs.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // On a refresh the panel stays hidden; the swipe layout's refresh state, cleared in
        // showGoods and showError, stands in for it.
        view.getLoadingLayout().setVisibility(type == 70004 ? View.VISIBLE : View.GONE);
        Map<String, String> params = new HashMap<>();
        // round_show is the only field of this request's own; ParamsUtil adds the common ones.
        params.put("round_show", view.getRoundBean().getRound_show());
        // The call runs on the io scheduler and answers on the main thread, so both callbacks may
        // touch views.
        ApiClient.getService("http://mapi.shop.example/")
                .getDdqGoods(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showGoods(result.getData()), error -> showError());
    }

    private void showGoods(List<NormalGoodsBean> goods) {
        if (view.getRecyclerView() == null) { // the page's view is gone: drop the answer
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // An empty list still replaces the old rows, and then the empty panel shows over them.
        adapter.setData(goods);
        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        // Uses the same guard as showGoods, so an answer that arrives after the page's view is
        // gone changes nothing.
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Its reload button was wired in initList and calls loadGoods(70004).
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
