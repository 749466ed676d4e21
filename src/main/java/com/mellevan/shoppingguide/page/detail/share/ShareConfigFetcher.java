/*
 * Builds a share-configuration request with no parameters of its own and returns it as a Flowable.
 */
package com.mellevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareConfigFetcher {

    public Flowable<BaseResult<String>> fetchShareConfig(Context context) {
        Map<String, String> paramsMap = new HashMap<>();
        // The request is subscribed on the IO scheduler and delivers results on the Android main
        // thread, so subscribers may update views directly.
        return ApiHelper.INSTANCE
                .getShareConfig(ParamsUtil.buildParams(paramsMap, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
