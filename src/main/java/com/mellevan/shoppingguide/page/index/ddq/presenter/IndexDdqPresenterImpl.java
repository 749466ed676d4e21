/*
 * loadData fetches the round list on an io thread and hands it, on the main thread, to showRounds
 * or showError. showRounds walks the rounds once and builds three parallel lists (pages, names and
 * states) index for index. It then gives the pages to a FragmentPagerAdapter and the names and
 * states to the indicator. showError wires the reload button back to loadData, so a failure can be
 * retried any number of times.
 */
package com.mellevan.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.model.RushBuyRoundBean;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.mellevan.shoppingguide.page.index.ddq.IndexDdqView;
import com.mellevan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.mellevan.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the rush-buy rounds: one goods page per round in the pager, the round names in the tab
 * bar, the current round selected; the loading panel meanwhile, the net-error panel on failure.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Hides any earlier error before the new request, so a retry starts from the loading
        // panel.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiClient.getService("http://mapi.shop.example/")
                .getDdqRounds(ParamsUtil.buildParams(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showRounds(result.getData()), error -> showError());
    }

    private void showRounds(DdqNewDataBean data) {
        view.getLoadingLayout().setVisibility(View.GONE);
        final List<Fragment> pages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> states = new ArrayList<>();
        // Stays 0 when no round matches the current round, so the first page is selected.
        int current = 0;
        for (DdqNewListBean round : data.getList()) {
            // Example: rounds 08:00, 10:00 and 12:00 with current round 10:00 give current = 1,
            // the page count before this round's page is added. If two rounds matched, the later
            // one would be kept.
            if (round.getRound_show().equals(data.getCurrent_round())) {
                current = pages.size();
            }
            RushBuyRoundBean roundBean = new RushBuyRoundBean();
            roundBean.setRound_show(round.getRound_show());
            // pages.size() read before the add is this page's own index, which matches its
            // position in the pager.
            pages.add(IndexDdqNewListFragment.newInstance(roundBean, pages.size()));
            names.add(round.getRound_show());
            states.add(round.getStatus());
        }
        // getItem and getCount read the final pages list captured here, so the pager and the lists
        // always agree in size.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // The indicator is given the pager after its adapter is set, with names and states in the
        // same order as the pages.
        view.getIndicatorView().setData(names, states, view.getViewPager());
        // false jumps straight to the current round without a smooth scroll through the earlier
        // pages.
        view.getViewPager().setCurrentItem(current, false);
        // The tab bar is shown only after a successful load.
        view.getTabBarContainer().setVisibility(View.VISIBLE);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Set again on every failure; each call replaces the previous listener.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
