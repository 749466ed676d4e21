/*
 * Requests a goods' comments by its id and passes the response's data to the attached view. The
 * request runs on the IO scheduler and its outcome arrives on the main thread. Both success and
 * failure are dropped when no view is attached at that moment.
 */
package com.mellevan.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.comments.contract.CommentsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a goods' comments and keywords and hands them to the comments page.
 */
public class CommentsPresenter extends BaseMvpPresenter<CommentsContract.View> {

    public void loadComments(Context context, String tbId) {
        Map<String, String> paramsMap = new HashMap<>();
        // The id is the only entry, under goodsid, before ParamsUtil.buildParams builds the
        // request parameters from the map and the context.
        paramsMap.put("goodsid", tbId);
        // The subscription returned here is not stored, so only the getView checks below guard a
        // result that arrives after the view has been detached.
        ApiClient.getService("http://mapi.shop.example/")
                .getGoodsComments(ParamsUtil.buildParams(paramsMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getView() != null) {
                        getView().showComments(result.getData());
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showError();
                    }
                });
    }
}
