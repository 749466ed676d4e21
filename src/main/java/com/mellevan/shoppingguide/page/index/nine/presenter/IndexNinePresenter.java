/*
 * Fetches the 9.9 tab's data on an IO thread and, back on the main thread, rebuilds the navigation
 * grid and category pager from it, then closes the loading and refresh indicators. The last data
 * is kept so push jumps can be resolved against it. A jump that arrives before any data is parked
 * and replayed after the next successful load. A failure only reveals the error panel, whose
 * button restarts a first load.
 */
package com.mellevan.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.index.nine.IndexNineView;
import com.mellevan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.mellevan.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.mellevan.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.mellevan.shoppingguide.page.index.nine.bean.NineIndexBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The 9.9 tab: loads its navigation entries (a tap opens the goods gathered under the entry's tag)
 * and its goods categories (one page each, titled in the tab strip); 70002 is the first load with
 * the loading panel, 70001 a pull to refresh. A push url names a category ("cid") or an entry ("tag").
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    private NineIndexBean data;
    /**
     * Holds a push url that came before any data; it is cleared as soon as a jump is handled with
     * data.
     */
    private String pendingUrl;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(final int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        // Set again on each call, replacing the previous listener, so the button always retries as
        // a first load.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
        ApiClient.getService("http://mapi.shop.example/")
                .getNineIndex(ParamsUtil.buildParams(new HashMap<String, String>(), view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    show(result.getData());
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    done();
                    // handlePushJump now sees data and clears pendingUrl, so the parked jump runs
                    // only once.
                    if (pendingUrl != null) {
                        handlePushJump(pendingUrl);
                    }
                }, error -> {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    done();
                });
    }

    /** Pull to refresh: reloads while the app bar is fully open. */
    public void refresh() {
        // The app bar's top is 0 when fully expanded and negative once scrolled up, so a pull
        // while it is collapsed only stops the spinner.
        if (view.getAppBarLayout().getTop() >= 0) {
            loadData(70001);
        } else {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    /** Shows the page of the category the url's "cid" names, or opens the entry its "tag" names. */
    public void handlePushJump(String url) {
        // With no data the url is parked and nothing else happens. With data, any parked url is
        // dropped, even if this url is empty.
        pendingUrl = data == null ? url : null;
        if (data == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        List<NineIndexBean.Category> categories = data.getCategories();
        // Categories are tried first, so a url with both cid and tag only switches page; e.g. a
        // cid equal to the third category's id moves the pager to index 2 without animation. A url
        // without cid gives null, which matches no id.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(uri.getQueryParameter("cid"))) {
                view.getViewPager().setCurrentItem(i, false);
                return;
            }
        }
        for (NineIndexBean.Navigation entry : data.getNavigations()) {
            if (entry.getTag().equals(uri.getQueryParameter("tag"))) {
                openEntry(entry);
                return;
            }
        }
    }

    private void show(NineIndexBean data) {
        this.data = data;
        Activity activity = view.getHostActivity();
        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(activity, 4));
        view.getNavigationRecycler().setAdapter(new NineNavigationAdapter(activity, data.getNavigations(), this::openEntry));
        final List<NineIndexBean.Category> categories = data.getCategories();
        ViewPager pager = view.getViewPager();
        // The index is read before the adapter is replaced and set again after, so a refresh stays
        // on the same page. If fewer categories come back, ViewPager clamps the index to the last
        // page.
        int current = pager.getCurrentItem();
        pager.setAdapter(new FragmentStatePagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineGoodsListFragment.newInstance(categories.get(position).getId());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        pager.setCurrentItem(current, false);
        // Rebinding after the adapter change makes the tab strip show the new titles.
        view.getTabLayout().setViewPager(pager);
    }

    private void openEntry(NineIndexBean.Navigation entry) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, NineGatherGoodsListActivity.class)
                .putExtra("intent_tag", entry.getTag())
                .putExtra("intent_title", entry.getTitle()));
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
