/*
 * Wraps two share-record requests, statistics and a paged history list, each as a Flowable
 * subscribed on the IO scheduler and observed on the main thread. It also supplies the status
 * labels for a filter.
 */
package com.mellevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRecordRequest {

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> fetchShareStatistics(Context context) {
        // The map stays empty, so the request carries only what buildParams produces from it and
        // the application context.
        Map<String, String> paramsMap = new HashMap<>();
        return ApiHelper.INSTANCE
                .getShareStatistics(ParamsUtil.buildParams(paramsMap, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> fetchShareHistory(Context context, String status, String date, int pageNo) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("date", date);
        paramsMap.put("status", status);
        // Numbers are sent as decimal strings with a fixed page size of 10; for example, pageNo 3
        // sends pageNo "3" and pageSize "10".
        paramsMap.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        paramsMap.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiHelper.INSTANCE
                .getShareHistory(ParamsUtil.buildParams(paramsMap, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new list on each call, so callers may change it freely. The five labels start with
     * the all-statuses entry.
     */
    public List<String> getStatusFilters() {
        List<String> statusFilters = new ArrayList<>();
        statusFilters.add("全部状态");
        statusFilters.add("已结算");
        statusFilters.add("已失效");
        statusFilters.add("已付款");
        statusFilters.add("已到账");
        return statusFilters;
    }

}
