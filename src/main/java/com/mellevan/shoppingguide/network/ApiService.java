package com.mellevan.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

/**
 * The app's routes. {@link #post} goes to the service root and names its route in the "r" field.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("./")
    Flowable<BaseResult<SaveSharePicResponse>> post(@FieldMap Map<String, Object> params);
}
