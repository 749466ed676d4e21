/*
 * Wires the favourites list, the edit bars and the float button to one goods list and one set of
 * checked ids, both handed to the adapter at init. init must run before loadData or any tap, since
 * those use the adapter and layout manager it creates. loadData fetches favourites off the main
 * thread and, back on it, replaces the list, drops checks and recounts. deleteChecked sends the
 * checked ids and prunes the same list on success. Every reset of check state goes through
 * clearChecks, which also notifies the adapter.
 */
package com.mellevan.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.network.ApiService;
import com.mellevan.shoppingguide.page.favorite.CollectView;
import com.mellevan.shoppingguide.page.favorite.adapter.CollectGoodsListAdapter;
import com.mellevan.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.mellevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.mellevan.shoppingguide.ui.widget.toast.ToastUtils;
import com.mellevan.shoppingguide.util.dimen.LoginUtil;
import com.mellevan.shoppingguide.util.router.GoodsDetailRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The favourites tab: the signed-in user's favourites from the server in the list with the counts
 * of all and of expired goods, or the not-signed-in panel; edit mode (manage) with the "invalid" /
 * "all" check bars and deleting the checked favourites on the server; float button, loading and
 * net-error panels. Type 70002 loads with the loading panel, 70001 (show, pull) without.
 */
public class CollectPresenterImpl implements CollectPresenter {
    /**
     * Refresh type used for the first load and by the error panel's reload button; any other value
     * loads without the loading panel, so a pull refresh only stops its spinner.
     */
    private static final int LOAD_WITH_PANEL = 70002;
    /** The float button shows once the list is scrolled past this many goods. */
    private static final int FLOAT_FROM = 6;

    private final CollectView view;
    /**
     * Changed only in place (clear, addAll, iterator remove) and never replaced, so the adapter
     * given this list at init keeps seeing the current goods.
     */
    private final List<CollectGoodsBean> goodsList = new ArrayList<>();
    /**
     * Ids of the goods checked in edit mode; being a set, a tap in onGoodsClick toggles an id with
     * one remove-or-add.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private CollectGoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * False at start; only setEditMode changes it, through the manage button.
     */
    private boolean editMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    /**
     * Builds the service for each request instead of keeping it in a field.
     */
    private static ApiService api() {
        return ApiClient.getService("http://mapi.shop.example/");
    }

    @Override
    public void init() {
        // Final so the login button's lambda can start the login screen from it.
        final Activity activity = view.getHostActivity();
        RecyclerView recycler = view.getRecyclerView();
        layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        adapter = new CollectGoodsListAdapter(activity, goodsList, checkedIds);
        // The tapped position indexes goodsList as it stands at the time of the tap.
        adapter.setOnItemClickListener((v, position) -> onGoodsClick(goodsList.get(position)));
        recycler.setAdapter(adapter);
        // Each tap flips edit mode, and every flip also drops all checks.
        view.getCollectManageLayout().setOnClickListener(v -> setEditMode(!editMode));
        // The invalid bar checks only expired goods and the all bar checks every good; both do
        // nothing outside edit mode.
        view.getInvalidBaseLayout().setOnClickListener(v -> checkGroup(view.getInvalidCheckBox(), true));
        view.getAllBaseLayout().setOnClickListener(v -> checkGroup(view.getAllCheckBox(), false));
        view.getCollectDeleteLayout().setOnClickListener(v -> deleteChecked());
        view.getErrorReloadButton().setOnClickListener(v -> loadData(LOAD_WITH_PANEL));
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(
                v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        // The float button views are looked up in the swipe layout's parent, so they must sit
        // beside the swipe layout, not inside the list.
        initFloatButton(recycler, (View) view.getSwipeToLoadLayout().getParent());
    }

    @Override
    public void loadData(int type) {
        // Login is checked on every load, so signing in or out shows the right panel on the next
        // refresh.
        boolean login = LoginUtil.isLogin(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        // Not signed in: no request is sent, but a pull refresh's spinner is still stopped.
        if (!login) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        if (type == LOAD_WITH_PANEL) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The request runs on the io scheduler and both handlers run on the main thread, since
        // they touch views.
        api().getCollectList(ParamsUtil.buildParams(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success hides the loading and error panels and stops refreshing before the
                    // list is replaced.
                    showPanels(false);
                    goodsList.clear();
                    goodsList.addAll(result.getData());
                    // Checks are dropped because ids from the old list may be gone; this call is
                    // also what notifies the adapter of the new goods.
                    clearChecks();
                    showCounts();
                }, error -> showPanels(true));
    }

    /**
     * Ends any load: stops the refresh spinner, hides the loading panel and shows the error panel
     * only on failure. On error the list keeps its old goods.
     */
    private void showPanels(boolean error) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(error ? View.VISIBLE : View.GONE);
    }

    /**
     * Recounts from the whole list on each call, e.g. 10 goods with 3 expired show 10 and 3.
     */
    private void showCounts() {
        int invalid = 0;
        for (CollectGoodsBean goods : goodsList) {
            invalid += goods.isInvalid() ? 1 : 0;
        }
        view.getAllNumText().setText(String.valueOf(goodsList.size()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
    }

    /**
     * In edit mode a tap toggles the good's check instead of opening its detail.
     */
    private void onGoodsClick(CollectGoodsBean goods) {
        if (editMode) {
            // remove returns false when the id was not checked, so the id is then added; a checked
            // id is only removed.
            if (!checkedIds.remove(goods.getId())) {
                checkedIds.add(goods.getId());
            }
            // The whole list is redrawn so the row's check mark follows the set.
            adapter.notifyDataSetChanged();
            return;
        }
        // Outside edit mode the detail screen gets the good's id and title.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setGoodsName(goods.getTitle());
        GoodsDetailRouter.navigateToDetail(view.getHostActivity(), bean);
    }

    /**
     * The check bars and the delete bar show only in edit mode, and the button text switches
     * between done and manage.
     */
    private void setEditMode(boolean on) {
        editMode = on;
        view.getCollectManageText().setText(on ? R.string.collect_done : R.string.collect_manage);
        int shown = on ? View.VISIBLE : View.GONE;
        view.getInvalidCbxLayout().setVisibility(shown);
        view.getAllCbxLayout().setVisibility(shown);
        view.getCollectDeleteLayout().setVisibility(shown);
        // Checks are cleared both when entering and when leaving, so each edit session starts with
        // nothing checked.
        clearChecks();
        adapter.setEditMode(on);
    }

    /**
     * The one place that resets check state: it empties the set, unticks both bar boxes and
     * notifies the adapter, which redraws the rows after loads and deletes.
     */
    private void clearChecks() {
        checkedIds.clear();
        view.getInvalidCheckBox().setChecked(false);
        view.getAllCheckBox().setChecked(false);
        adapter.notifyDataSetChanged();
    }

    /** In edit mode a check bar checks (or unchecks) its goods: the expired ones, or all. */
    private void checkGroup(CheckBox box, boolean invalidOnly) {
        // Outside edit mode the bars are hidden and a tap is ignored.
        if (!editMode) {
            return;
        }
        // The new state is the opposite of this bar's box, and it must be read before clearChecks,
        // which unticks both boxes.
        boolean check = !box.isChecked();
        // Clearing first keeps the two bars exclusive: checking one unticks the other and replaces
        // its ids.
        clearChecks();
        box.setChecked(check);
        for (CollectGoodsBean goods : goodsList) {
            // Unchecking leaves the set empty; checking adds every good, or only the expired ones,
            // e.g. 3 of 10 goods for the invalid bar.
            if (check && (!invalidOnly || goods.isInvalid())) {
                checkedIds.add(goods.getId());
            }
        }
    }

    private void deleteChecked() {
        // Nothing checked: no request is sent.
        if (checkedIds.isEmpty()) {
            return;
        }
        // The ids sent are copied, so the success handler removes exactly those even if the checks
        // change while the request runs.
        final Set<String> ids = new HashSet<>(checkedIds);
        Map<String, String> params = new HashMap<>();
        // The ids go as one comma-separated string, in the set's iteration order.
        params.put("ids", TextUtils.join(",", ids));
        // On failure only a toast shows; the list and the checks stay as they were.
        api().deleteCollect(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Removing through the iterator edits the list while walking it without a
                    // ConcurrentModificationException.
                    for (Iterator<CollectGoodsBean> it = goodsList.iterator(); it.hasNext(); ) {
                        if (ids.contains(it.next().getId())) {
                            it.remove();
                        }
                    }
                    // Then the checks are cleared, which redraws the list, and both counts are
                    // computed again.
                    clearChecks();
                    showCounts();
                }, error -> ToastUtils.showToast(view.getHostActivity().getString(R.string.collect_delete_failed)));
    }

    /** The float button follows the list: the position while scrolling, "top" at rest; a tap goes to the top. */
    private void initFloatButton(final RecyclerView recycler, View page) {
        // The button, the position counter and the top label are looked up in the page around the
        // list.
        final View button = page.findViewById(R.id.relative_float_btn);
        final View number = page.findViewById(R.id.linear_float_btn_num);
        final View top = page.findViewById(R.id.linear_float_btn_to_top);
        final TextView current = page.findViewById(R.id.tv_float_btn_num_current);
        final TextView total = page.findViewById(R.id.tv_float_btn_num_total);
        // A tap jumps to the first row and hides the button at once.
        button.setOnClickListener(v -> {
            recycler.scrollToPosition(0);
            button.setVisibility(View.INVISIBLE);
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the manager created in init, so init must have set layoutManager before the
                // list scrolls.
                int last = layoutManager.findLastVisibleItemPosition();
                // Shown as a one-based count, e.g. last visible position 9 reads 10, over the list
                // size.
                current.setText(String.valueOf(last + 1));
                total.setText(String.valueOf(goodsList.size()));
                // Visible from the seventh good on: the last visible position is 6 or more.
                button.setVisibility(last >= FLOAT_FROM ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // While the list scrolls the counter shows; at rest the top label replaces it.
                boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                number.setVisibility(idle ? View.GONE : View.VISIBLE);
                top.setVisibility(idle ? View.VISIBLE : View.GONE);
            }
        });
    }
}
