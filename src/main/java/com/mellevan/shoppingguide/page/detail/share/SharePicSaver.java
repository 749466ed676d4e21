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
    public Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String share_text, String goodsId, String pics, String has_quan, String share_type) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The call posts to the service root, so the route travels in the "r" field of the body.
        paramsMap.put("r", "details/save-goods-share-img");
        paramsMap.put("goodsid", goodsId);
        // The server keys differ from the parameter names: share_text goes out as "id" and goodsId
        // as "goodsid".
        paramsMap.put("id", share_text);
        paramsMap.put("imgs", pics);
        paramsMap.put("type", share_type);
        paramsMap.put("has_quan", has_quan);
        return ApiClient.getService("http://mapi.shop.example/")
                .post(ParamsUtil.buildObjectParams(paramsMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
