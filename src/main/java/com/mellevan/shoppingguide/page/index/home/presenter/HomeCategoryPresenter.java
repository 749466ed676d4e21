/*
 * init wires the order bar, the retry button and the float tracking. initData builds the adapter
 * over the goods list that the presenter owns, and loadGoodsList fetches and replaces that list.
 * initData must run before the first answer arrives, because the success path calls
 * adapter.setData. Requests go through HomePresenter's shared helpers, so their fields and
 * threading match the other home pages.
 */
package com.mellevan.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.page.index.home.IHomeCategoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * A category page's presenter: the category's goods in the grid in the order bar's order, a tap
 * opening the goods' detail, the float button, the error panel.
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {
    private final IHomeCategoryView view;
    /**
     * Owned here and shared with the adapter; cleared and refilled on every load.
     */
    private final List<NormalGoodsBean> goods = new ArrayList<>();
    private RecNormalGoodsListGirdAdapter adapter;
    /**
     * Empty until the order bar reports a change; sent as the order field.
     */
    private String order = "";

    public HomeCategoryPresenter(IHomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The new order is stored before the reload, so that request already sends it.
        view.getOrderView().setOnOrderChangeListener(order -> {
            this.order = order;
            loadGoodsList(70002);
        });
        view.getErrorReloadButton().setOnClickListener(v -> loadGoodsList(70002));
        HomePickPresenter.trackFloat(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopLayout());
    }

    @Override
    public void initData() {
        adapter = new RecNormalGoodsListGirdAdapter(view.getHostActivity(), goods);
        adapter.setOnItemClickListener((v, position) -> HomePickPresenter.openDetail(view.getHostActivity(), adapter.getItem(position)));
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void loadGoodsList(int type) {
        HomePresenter.request(HomePresenter.api().getHomeGoods(HomePresenter.params(view.getHostActivity(),
                "cid", view.getCategoryId(), "order", order, "pageSize", "40")), list -> {
            view.getSwipeLayout().setRefreshing(false);
            view.getErrorLayout().setVisibility(View.GONE);
            goods.clear();
            goods.addAll(list);
            adapter.setData(goods);
            // Returns to the top, since every row was replaced.
            view.getRecyclerView().scrollToPosition(0);
        }, throwable -> {
            view.getSwipeLayout().setRefreshing(false);
            // The old goods stay in the list behind the error panel.
            view.getErrorLayout().setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        // Writes the position unchanged, while trackFloat writes last visible + 1 to the same
        // view.
        view.getFloatNumCurrent().setText(String.valueOf(position));
    }
}
