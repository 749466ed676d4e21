/*
 * Builds every Retrofit service of the app over Gson and RxJava 2, and serves the three share
 * routes through one enum singleton. create parses the named base URL first. If the api.base
 * property is set, it then swaps in that property's scheme, host and port while keeping the named
 * path. Each share call builds a fresh ShareApi through create, so a property changed at run time
 * takes effect on the next request.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import io.reactivex.Flowable;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * The share routes, and the one place Retrofit services are made. The system property
 * {@value #API_BASE} (e.g. http://127.0.0.1:8080/), when set, takes the place of the scheme, host
 * and port of every API URL the code names.
 */
public enum ApiHelper {
    INSTANCE;

    public static final String API_BASE = "api.base";

    interface ShareApi {
        @GET("share/config")
        Flowable<BaseResult<String>> getShareConfig(@QueryMap Map<String, String> params);

        @GET("share/statistics")
        Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

        @GET("share/history")
        Flowable<BaseResult<ShareHistoryListResponse>> getShareHistory(@QueryMap Map<String, String> params);
    }

    public static <T> T create(String url, Class<T> service) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL. Retrofit also needs the
        // base path to end in "/".
        HttpUrl named = HttpUrl.get(url);
        String base = System.getProperty(API_BASE);
        if (base != null && !base.isEmpty()) {
            HttpUrl setting = HttpUrl.get(base);
            named = named.newBuilder().scheme(setting.scheme()).host(setting.host()).port(setting.port()).build();
        }
        return new Retrofit.Builder()
                .baseUrl(named)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    private ShareApi api() {
        return create("http://mapi.shop.example/", ShareApi.class);
    }

    public Flowable<BaseResult<String>> getShareConfig(Map<String, String> params) {
        return api().getShareConfig(params);
    }

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Map<String, String> params) {
        return api().getShareStatistics(params);
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> getShareHistory(Map<String, String> params) {
        return api().getShareHistory(params);
    }
}
