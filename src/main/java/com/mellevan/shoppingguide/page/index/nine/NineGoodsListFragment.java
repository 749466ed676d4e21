/*
 * Builds its grid in code rather than from a layout. It starts one request for the category id in
 * its arguments and fills the grid when the goods arrive on the main thread. The request handle is
 * kept so that tearing down the view can dispose it, which stops a late result from reaching a
 * dropped view. Opening the detail screen is shared with the gathered list through
 * NineGatherPresenterImpl.openDetail.
 */
package com.mellevan.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.adapter.RecNormalGoodsListGirdAdapter;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.mellevan.shoppingguide.util.recycler.SpaceItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the 9.9 tab: the goods of one 9.9 category in a two-column grid; a tap opens the
 * goods' detail. A page whose goods fail to load stays empty.
 */
public class NineGoodsListFragment extends Fragment {
    private Disposable request;

    /**
     * The category id travels in the arguments, so when the pager recreates the page after a state
     * restore it gets the same id.
     */
    public static NineGoodsListFragment newInstance(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", categoryId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView recycler = new RecyclerView(getContext());
        recycler.setBackgroundResource(R.color.color_index_bg);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.addItemDecoration(new SpaceItemDecoration(getContext(), SpaceItemDecoration.GRID_WITH_EDGES, 8));
        Map<String, String> params = new HashMap<>();
        params.put("cid", getArguments().getString("cid"));
        // A new request starts every time the view is created, e.g. when the pager rebuilds a page
        // it had dropped. The adapter is set only on success.
        request = ApiClient.getService("http://mapi.shop.example/")
                .getNineGoods(ParamsUtil.buildParams(params, getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    final RecNormalGoodsListGirdAdapter adapter = new RecNormalGoodsListGirdAdapter(getActivity(), result.getData());
                    adapter.setOnItemClickListener((v, position) -> NineGatherPresenterImpl.openDetail(getActivity(), adapter.getItem(position)));
                    recycler.setAdapter(adapter);
                }, error -> {
                });
        return recycler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a result arriving after teardown would set an adapter on the old recycler.
        request.dispose();
    }
}
