/*
 * Shows one goods' detail page. The goods passed in the intent supplies the title and the id to
 * load. The loaded detail fills a picture pager with one indicator dot per picture and a list of
 * detail modules, and the share button opens the share screen with that detail. initView must run
 * before loadData, since loadData reads goodsBean and loadStatusView. The status view moves from
 * loading to empty, error or content, and its retry reruns loadData. The detail field stays null
 * until a load succeeds.
 */
package com.mellevan.shoppingguide.page.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.mellevan.shoppingguide.page.detail.adapter.GoodsDetailModulesAdapter;
import com.mellevan.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleCommonts;
import com.mellevan.shoppingguide.page.detail.data.GoodsDetailData;
import com.mellevan.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.mellevan.shoppingguide.ui.activity.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A goods' detail: its pictures in a pager with dots, then the detail modules; the share button
 * opens the share posters.
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the serialized goods to show.
     */
    public static final String KEY_GOODS = "intent_goods_detail";

    private IntentGoodsDetailBean goodsBean;
    private GoodsDetailData detail;
    private ViewPager pager;
    private LinearLayout dotsLayout;
    private RecyclerView recyclerView;
    private LoadStatusView loadStatusView;
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Callers must put an IntentGoodsDetailBean under KEY_GOODS, because its name is read on
        // the next line without a check.
        goodsBean = (IntentGoodsDetailBean) intent.getSerializableExtra(KEY_GOODS);
        ((TextView) findViewById(R.id.tv_goods_detail_title)).setText(goodsBean.getGoodsName());
        findViewById(R.id.btn_goods_detail_share).setOnClickListener(this);
        pager = findViewById(R.id.pager_goods_detail_pics);
        dotsLayout = findViewById(R.id.layout_goods_detail_dots);
        recyclerView = findViewById(R.id.recycler_goods_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadStatusView = findViewById(R.id.load_status_goods_detail);
        // Retry reruns the whole load and stores the new subscription in disposable.
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        loadStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsBean.getId());
        // Only the latest subscription is kept, so onDestroy can dispose it.
        disposable = ApiClient.getService("http://mapi.shop.example/")
                .getGoodsDetail(ParamsUtil.buildParams(params, getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A response with null data counts as empty rather than as an error. A failed
                    // request shows the error state, whose retry reloads.
                    if (result.getData() == null) {
                        loadStatusView.showEmpty();
                    } else {
                        showDetail(result.getData());
                    }
                }, error -> loadStatusView.showError());
    }

    /**
     * Builds the page from one loaded detail and keeps that detail for onClick. The picture list
     * is read once here and captured by the pager adapter, so getCount and instantiateItem always
     * use the same list.
     */
    private void showDetail(GoodsDetailData data) {
        detail = data;
        final List<String> pics = data.getPics();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so the
                // page and its object are compared by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are plain ImageViews made on demand and removed again in destroyItem.
                // Glide loads each picture URL into its view asynchronously.
                ImageView image = new ImageView(GoodsDetailActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(GoodsDetailActivity.this).load(pics.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        List<View> dots = new ArrayList<>();
        // One dot is added per picture, in picture order, so dot i matches page i for the
        // indicator. An empty picture list gives no dots and an empty pager.
        for (int i = 0; i < pics.size(); i++) {
            View dot = new View(this);
            dotsLayout.addView(dot);
            dots.add(dot);
        }
        DetailPagerIndicator indicator = new DetailPagerIndicator(dots);
        pager.addOnPageChangeListener(indicator);
        // Called by hand because the page change listener does not fire for the page shown first,
        // so the first dot would otherwise not be marked.
        indicator.onPageSelected(0);
        // The modules adapter receives the goods id and its from-type as text. Tapping the
        // comments row opens the comments screen with the id under goods_id.
        recyclerView.setAdapter(new GoodsDetailModulesAdapter(this, data, goodsBean.getId(),
                String.valueOf(goodsBean.getFromType()), new GoodsDetailModuleCommonts.CommentsListener() {
            @Override
            public void onCommentsClick() {
                startActivity(new Intent(GoodsDetailActivity.this, GoodsDetailsCommentsActivity.class)
                        .putExtra("goods_id", goodsBean.getId()));
            }
        }));
        // Content is shown only after the pager, dots and list are set, so a half-filled page
        // never shows.
        loadStatusView.showContent();
    }

    @Override
    public void onClick(View view) {
        // detail is null until a load succeeds, so a tap before then does nothing.
        if (view.getId() == R.id.btn_goods_detail_share && detail != null) {
            // The share screen gets the detail's share data and its picture URLs. There, the
            // number of pictures picks the poster.
            startActivity(new Intent(this, GoodsShareActivity.class)
                    .putExtra(Constants.KEY_SHARE_BEAN, detail.getShare())
                    .putStringArrayListExtra(GoodsShareActivity.KEY_PICS, detail.getPics()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a request still in flight from calling showDetail on a destroyed
        // activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
