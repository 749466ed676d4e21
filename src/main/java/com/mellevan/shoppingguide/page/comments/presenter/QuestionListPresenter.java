/*
 * Requests a goods' questions by its id and hands the response's list to the attached view. The
 * request runs on the IO scheduler and its outcome arrives on the main thread. Both success and
 * failure are dropped when no view is attached at that moment.
 */
package com.mellevan.shoppingguide.page.comments.presenter;

import android.app.Activity;

import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_net.params.ParamsUtil;
import com.mellevan.shoppingguide.network.ApiClient;
import com.mellevan.shoppingguide.page.comments.contract.QuestionListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a goods' questions and hands them to the question list page.
 */
public class QuestionListPresenter extends BaseMvpPresenter<QuestionListContract.View> {

    public void loadQuestions(Activity activity, String tbId) {
        Map<String, String> paramsMap = new HashMap<>();
        // The id is the only entry, under goodsid, before ParamsUtil.buildParams builds the
        // request parameters from the map and the activity.
        paramsMap.put("goodsid", tbId);
        // The subscription is not stored, so only the getView checks below guard a result that
        // arrives after the view has been detached.
        ApiClient.getService("http://mapi.shop.example/")
                .getGoodsQuestions(ParamsUtil.buildParams(paramsMap, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getView() != null) {
                        getView().showQuestions(result.getData());
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showError();
                    }
                });
    }
}
