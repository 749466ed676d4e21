/*
 * Posts a request to save the share images of one product and returns it as a Flowable that works
 * on the IO scheduler and emits on the main thread.
 */
package com.mellevan.shoppingguide.page.detail.share;

import android.content.Context;

import com.mellevan.shoppingguide.page.detail.contract.ShareContract;
import com.mellevan.shoppingguide.network.ApiClient;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePicSaver implements ShareContract.SharePicApi {

    @Override
    public Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String shareText, String goodsId, String pics, String hasQuan, String shareType) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The "r" entry names the server route. The other entries carry the caller's values
        // unchanged, so a null argument becomes a null map value.
        paramsMap.put("r", "details/save-goods-share-img");
        paramsMap.put("goodsid", goodsId);
        // The server keys differ from the parameter names: shareText goes out as "id" and goodsId
        // as "goodsid".
        paramsMap.put("id", shareText);
        paramsMap.put("imgs", pics);
        paramsMap.put("type", shareType);
        paramsMap.put("has_quan", hasQuan);
        // The service is built for a fixed base address on each call, and buildObjectParams
        // receives the caller's context as given, not its application context.
        return ApiClient.getService("http://mapi.shop.example/")
                .post(ParamsUtil.buildObjectParams(paramsMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
