package com.mellevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import io.a.f_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the share-config request. Only the application context is handed on, never the caller's
 * context.
 */
public class ShareConfigFetcher {

    public f_2<BaseResult<String>> fetchShareConfig(Context context) {
        // This request sends no fields of its own, so the map passed to buildParams starts empty.
        Map<String, String> paramsMap = new HashMap<>();
        return ApiHelper.INSTANCE
                .getShareConfig(ParamsUtil.buildParams(paramsMap, context.getApplicationContext()))
                .b(io.a.i.a_2.b())
                .a(io.a.a.b.a_2.a());
    }

}
