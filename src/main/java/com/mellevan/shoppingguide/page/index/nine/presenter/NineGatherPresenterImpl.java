/*
 * init sets up, once, the grid, the float button driven by scrolling, and the retry button.
 * loadData then requests the goods for the tag in the host intent and, on the main thread, either
 * creates the grid's adapter or swaps its data. Success and failure both end in done, which hides
 * the loading panel and stops the pull spinner. openDetail is static so the 9.9 category pages
 * reuse the same detail navigation.
 */
package com.mellevan.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.index.nine.NineGatherView;
import com.mellevan.shoppingguide.util.recycler.SpaceItemDecoration;
import com.mellevan.shoppingguide.util.router.GoodsDetailRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods gathered under the screen's tag ("intent_tag") in a two-column grid: a tap opens the
 * goods' detail; the float button shows the position while scrolling and "top" at rest.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    /** The float button shows once the list is scrolled past this many goods. */
    static final int FLOAT_FROM = 4;

    private final NineGatherView view;
    /**
     * Created by the first successful load and reused by later ones.
     */
    private RecNormalGoodsListGirdAdapter adapter;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        final RecyclerView recycler = view.getGoodsRecycler();
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(activity.getApplicationContext(), SpaceItemDecoration.GRID_WITH_EDGES, 8));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The counter is one-based; e.g. with index 9 last on screen of 40 items it shows
                // 10 and 40. With no items the index is -1, so current reads 0.
                int last = layoutManager.findLastVisibleItemPosition();
                view.getFloatNumCurrent().setText(String.valueOf(last + 1));
                view.getFloatNumTotal().setText(String.valueOf(layoutManager.getItemCount()));
                // The button appears once the last visible index reaches FLOAT_FROM (4), i.e. from
                // the fifth item on. INVISIBLE keeps its space in the layout.
                view.getFloatBtnLayout().setVisibility(last >= FLOAT_FROM ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // While a scroll is moving the counter shows; at rest it is swapped for the
                // back-to-top part.
                boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
        view.getFloatToTopLayout().setOnClickListener(v -> {
            recycler.scrollToPosition(0);
            view.getFloatBtnLayout().setVisibility(View.INVISIBLE);
        });
        // A retry always restarts as a first load, so the loading panel covers the error.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(final int type) {
        final Activity activity = view.getHostActivity();
        if (type == 70002) {
            view.getLoadingMessage().setText(R.string.nine_loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        Map<String, String> params = new HashMap<>();
        // The tag is read from the host intent on every call, so each load asks for the tag the
        // screen was opened with. A missing extra puts null into the map.
        params.put("tag", activity.getIntent().getStringExtra("intent_tag"));
        ApiClient.getService("http://mapi.shop.example/")
                .getNineGatherGoods(ParamsUtil.buildParams(params, activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showGoods(result.getData());
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    done();
                }, error -> {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    done();
                });
    }

    private void showGoods(List<NormalGoodsBean> goods) {
        // The first result creates and attaches the adapter with its tap handler. Later results
        // replace its data, so a refresh keeps the same adapter.
        if (adapter == null) {
            adapter = new RecNormalGoodsListGirdAdapter(view.getHostActivity(), goods);
            // The goods is read from the adapter at tap time, so after setData it is the refreshed
            // item at that position.
            adapter.setOnItemClickListener((v, position) -> openDetail(view.getHostActivity(), adapter.getItem(position)));
            view.getGoodsRecycler().setAdapter(adapter);
        } else {
            adapter.setData(goods);
        }
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /** Opens the goods' detail. */
    public static void openDetail(Activity activity, NormalGoodsBean goods) {
        // Only the id and title are copied into the route bean.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setGoodsName(goods.getTitle());
        GoodsDetailRouter.navigateToDetail(activity, bean);
    }
}
