/*
 * Shows a two-column grid of goods inside one row of the detail page, and opens a good's detail
 * page when a cell is tapped. The constructor sets up a grid that never scrolls vertically by
 * itself, plus spacing between cells. bindData passes the page data to renderGoods. The first
 * non-empty goods list creates the adapter, wires its click handler, attaches it and adds a touch
 * listener. Later lists are only swapped into that same adapter.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.page.detail.data.GoodsDetailData;
import com.mellevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.recycler.SpaceItemDecoration;
import com.mellevan.shoppingguide.util.router.GoodsDetailRouter;

import java.util.List;

/**
 * Desc 详情商品列表
 */
public class GoodsDetailModule6HotSale2 extends RecyclerView.ViewHolder {
    @Bind(R.id.linear_hot_sale_base)
    LinearLayout linear_hot_sale_base;
    @Bind(R.id.recycler_goods_detail_hot_sale)
    BetterRecyclerView hotRecyclerView;

    private Activity activity;
    private Context context;
    /**
     * Stays null until the first non-empty goods list arrives; whether it is null decides between
     * creating the adapter and only updating its data.
     */
    private RecNormalGoodsListGirdAdapter goodsAdapter;
    private GridLayoutManager layoutManager;
    private SpaceItemDecoration itemDecoration;

    public GoodsDetailModule6HotSale2(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // Vertical scrolling is switched off, so the grid never scrolls on its own and the
        // surrounding page has to do the scrolling.
        layoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotRecyclerView.setLayoutManager(layoutManager);
        // Spacing of the GRID_INNER kind is drawn between the cells of the two-column grid.
        itemDecoration = new SpaceItemDecoration(context, SpaceItemDecoration.GRID_INNER, 7);
        hotRecyclerView.removeItemDecoration(itemDecoration);
        hotRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Each call renders the goods list of the given data into the same grid, so repeated binds
     * reuse one adapter.
     */
    public void bindData(GoodsDetailData data) {
        renderGoods(data);
    }

    /**
     * 填充热销商品列表
     */
    private void renderGoods(GoodsDetailData goodsDetailDataBean) {
        List<NormalGoodsBean> goodsHotBeanList = goodsDetailDataBean.getGoodsList();
        // A null or empty list returns without touching the adapter, so any goods shown by an
        // earlier bind stay on screen.
        if (goodsHotBeanList != null) {
            LogUtil.log("GoodsDetailModule6HotSale2--->" + goodsHotBeanList.size());
            if (goodsHotBeanList.size() > 0) {
                if (goodsAdapter != null) {
                    // Reusing the adapter keeps the click handler and touch listener from the
                    // first creation, so neither is added twice.
                    goodsAdapter.setData(goodsHotBeanList);
                } else {
                    goodsAdapter = new RecNormalGoodsListGirdAdapter(activity, goodsHotBeanList);
                    goodsAdapter.setOnItemClickListener(new RecNormalGoodsListGirdAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                            intentBean.setId(goodsAdapter.getItem(position).getId());
                            // The detail request carries the tapped good's id and title together
                            // with the fixed source value 20011.
                            intentBean.setFromType(20011);
                            intentBean.setGoodsName(goodsAdapter.getItem(position).getTitle());
                            GoodsDetailRouter.navigateToDetail(activity, intentBean);
                        }
                    });
                    hotRecyclerView.setAdapter(goodsAdapter);
                    // Called only in the branch that creates the adapter, so each holder adds this
                    // listener once; calling it again would stack another listener.
                    initTouchListener();
                }
            }
        }
    }

    /**
     * 初始化点击事件拦截事件
     */
    public void initTouchListener() {
        // onInterceptTouchEvent returns false and the other callbacks do nothing, so touches pass
        // on to the grid's cells as usual.
        hotRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }
        });
    }
}
