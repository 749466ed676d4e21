/*
 * loadData fetches the page list, and on its first success only, showPages builds one fragment per
 * entry and binds the pager and tab strip; later reloads just hide the error panel. The pages and
 * fragments lists are filled together and index for index. getFragment needs showPages to have
 * run, and loadCategoryGrid shows an empty grid before it. The static api, params, request and
 * IGNORE helpers are shared with the pick and category presenters, so every home request carries
 * the same common fields and answers on the main thread. The other loaders fill the search bar,
 * the sign and message markers and the float picture on their own.
 */
package com.mellevan.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.network.ApiService;
import com.mellevan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.mellevan.shoppingguide.page.index.home.HomePickNewFragment;
import com.mellevan.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.mellevan.shoppingguide.page.index.home.IndexHomeView;
import com.mellevan.shoppingguide.page.index.home.bean.HomePageBean;
import com.mellevan.shoppingguide.page.web.WebViewActivity;
import com.mellevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellevan.shoppingguide.util.dimen.LoginUtil;
import com.mellevan.shoppingguide.util.intent.IntentUtil;
import com.mellevan.shoppingguide.util.stat.event.core.StatHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab's presenter: its pages (one per server entry, by type), the hot search words,
 * the sign and message state of a logged-in user, the float picture and the category pop-up grid.
 */
public class HomePresenter {
    /**
     * Route label passed to the category and pick pages and to the search event route.
     */
    private static final String FROM = "首页";
    /** The hot search words, read by the category tab too. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private final List<HomePageBean> pages = new ArrayList<>();
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Starts as an empty word, so openSearch has a word to pass even before the hot words load or
     * when none is assigned.
     */
    private Goods_Search_Hot_New searchWord = new Goods_Search_Hot_New();
    /**
     * Set by the close button and never cleared, so later onShow calls show nothing for this
     * presenter's life.
     */
    private boolean floatClosed;

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    static ApiService api() {
        // Every home request is built on the service for this one base address.
        return ApiClient.getService("http://mapi.shop.example/");
    }

    /** The request's own fields (name, value, ...) with those every request carries. */
    static Map<String, String> params(Activity activity, String... fields) {
        Map<String, String> map = new HashMap<>();
        // Fields come in name, value pairs, and an odd count throws ArrayIndexOutOfBoundsException
        // at fields[i + 1]. Example: "cid", "7", "order", null gives {cid=7} before the common
        // fields are added.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                map.put(fields[i], fields[i + 1]);
            }
        }
        return ParamsUtil.buildParams(map, activity);
    }

    /** Delivers the answer's data, or the failure, on the main thread. */
    static <T> Disposable request(Flowable<BaseResult<T>> call, final Consumer<T> onData, Consumer<Throwable> onError) {
        // Returns the Disposable so callers such as HomePickPresenter can cancel the request.
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onData.accept(result.getData()), onError);
    }

    /**
     * Error consumer for the optional loads: a failure leaves the views as they are. Passing a
     * consumer also keeps RxJava from sending the error to its global handler.
     */
    static final Consumer<Throwable> IGNORE = throwable -> {
    };

    public void loadData() {
        request(api().getHomePages(params(view.getHostActivity())), list -> {
            view.getErrorReloadBase().setVisibility(View.GONE);
            // Only the first success builds the pages; a retry after a failure, or a second
            // loadData, leaves the existing pager as it is.
            if (view.getViewPager().getAdapter() == null) {
                showPages(list);
            }
        }, throwable -> {
            view.getErrorReloadBase().setVisibility(View.VISIBLE);
            // Set again on each failure, replacing the previous listener.
            view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
        });
    }

    private void showPages(List<HomePageBean> list) {
        // pages grows only here, so it stays aligned index by index with fragments.
        pages.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            HomePageBean page = list.get(i);
            // Example: types 1, 2, 3 and 5 give a pick, a category, a web column and a pick page.
            if (page.getType() == 2) {
                fragments.add(HomeCategoryNewFragment.newInstance(page.getName(), page.getId(), i, FROM));
            } else if (page.getType() == 3) {
                fragments.add(HomeWebColumnFragment.newInstance(page.getName(), page.getParam(), i));
            } else {
                // Pick pages get the id as a string, while category pages get it as an int.
                fragments.add(HomePickNewFragment.newInstance(page.getName(), String.valueOf(page.getId()), i, FROM));
            }
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title comes from the page at the same index as its fragment.
                return pages.get(position).getName();
            }
        });
        // The tab strip is bound after the adapter is set, so it can read the titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    public BaseFragment getFragment(int position) {
        // Throws IndexOutOfBoundsException for any position outside the built pages, including
        // every position before showPages runs.
        return fragments.get(position);
    }

    /** The page names in the category pop-up grid (a tap there opens that page). */
    public void loadCategoryGrid() {
        // The names are in the same order as the tabs.
        List<String> names = new ArrayList<>();
        for (HomePageBean page : pages) {
            names.add(page.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_category_grid, names));
    }

    /** The hot words; the assigned one (the last with assign 1) goes in the search bar. */
    public void loadSearchRecommend() {
        request(api().getHotWords(params(view.getHostActivity())), list -> {
            // The static list is replaced, not merged, for every reader.
            hotSearchList = list;
            // When no word in the new list is assigned, searchWord keeps the word it held before.
            for (Goods_Search_Hot_New word : list) {
                if (word.getAssign() == 1) {
                    searchWord = word;
                }
            }
            // An empty name leaves the search bar's text unchanged.
            if (!TextUtils.isEmpty(searchWord.getName())) {
                view.getSearchRecommendView().setText(searchWord.getName());
            }
        }, IGNORE);
    }

    public void openSearch() {
        // Passes searchWord, which may still be the initial empty word.
        IntentUtil.startIntent(view.getHostActivity(), "intent_search_from_normal_start",
                StatHelper.buildEventRoute(false, FROM, "搜索"), searchWord);
    }

    public void loadSignState() {
        // A logged-out user sends no request, and the markers keep whatever they showed.
        if (!LoginUtil.isLogin(view.getHostActivity())) {
            return;
        }
        request(api().getSignState(params(view.getHostActivity())), signed -> {
            // Only 1 counts as signed; any other value shows the not-signed view.
            view.getSignedBase().setVisibility(signed == 1 ? View.VISIBLE : View.GONE);
            view.getNotSignBase().setVisibility(signed == 1 ? View.GONE : View.VISIBLE);
        }, IGNORE);
    }

    public void loadMessageState() {
        if (!LoginUtil.isLogin(view.getHostActivity())) {
            return;
        }
        // Example: 3 unread shows the dot, while 0 or less hides it.
        request(api().getMessageState(params(view.getHostActivity())),
                unread -> view.getMsgPointView().setVisibility(unread > 0 ? View.VISIBLE : View.GONE), IGNORE);
    }

    public void refreshState() {
        // Both loaders check login themselves, so calling this while logged out sends nothing.
        loadSignState();
        loadMessageState();
    }

    /** Shows the server's float picture (until its close button is tapped); a tap opens its page. */
    public void onShow() {
        request(api().getHomeFloat(params(view.getHostActivity())), bean -> {
            // floatClosed is checked when the answer arrives, so a close tapped while the request
            // runs still takes effect.
            if (floatClosed || bean == null || TextUtils.isEmpty(bean.getPic())) {
                return;
            }
            view.getFloatBase().setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadRoundImage(bean.getPic(), view.getFloatContentView(), 0);
            view.getFloatContentView().setOnClickListener(v -> openUrl(bean.getUrl()));
            view.getFloatCloseBase().setOnClickListener(v -> {
                // Set before onHide, so later onShow calls return early.
                floatClosed = true;
                onHide();
            });
        }, IGNORE);
    }

    public void onHide() {
        // Only hides the picture: floatClosed is untouched, so the next onShow shows it again
        // unless the close button was tapped.
        view.getFloatBase().setVisibility(View.GONE);
    }

    /** Opens the url in the plain web screen. */
    public void openUrl(String url) {
        // Each call starts a new WebViewActivity for the given url.
        Intent intent = new Intent(view.getHostActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        view.getHostActivity().startActivity(intent);
    }
}
