/*
 * Retrofit routes relative to the base URL given to ApiClient.getService. Most answers are
 * BaseResult envelopes around a typed payload that Gson builds; only getCategoryList is parsed
 * straight into its own type. Each method returns a Flowable that sends the request only when
 * subscribed, then emits the one answer or an error.
 */
package com.mellevan.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.mellevan.shoppingguide.model.NormalGoodsBean;
import com.mellevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mellevan.shoppingguide.page.detail.data.GoodsDetailData;
import com.mellevan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.mellevan.shoppingguide.page.index.home.bean.HomeFloatBean;
import com.mellevan.shoppingguide.page.index.home.bean.HomePageBean;
import com.mellevan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.mellevan.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.mellevan.shoppingguide.page.index.nine.bean.NineIndexBean;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * The app's routes. {@link #post} goes to the service root and names its route in the "r" field.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("./")
    Flowable<BaseResult<SaveSharePicResponse>> post(@FieldMap Map<String, Object> params);

    @GET("goods/comments")
    Flowable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    /**
     * The answer's data is a JSON array, which Gson parses into the List.
     */
    @GET("goods/questions")
    Flowable<BaseResult<List<GoodsQuestionBean>>> getGoodsQuestions(@QueryMap Map<String, String> params);

    @GET("goods/detail")
    Flowable<BaseResult<GoodsDetailData>> getGoodsDetail(@QueryMap Map<String, String> params);

    @GET("home/pages")
    Flowable<BaseResult<List<HomePageBean>>> getHomePages(@QueryMap Map<String, String> params);

    @GET("search/hot-words")
    Flowable<BaseResult<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    /** 1 when the user has signed in today. */
    @GET("user/sign-state")
    Flowable<BaseResult<Integer>> getSignState(@QueryMap Map<String, String> params);

    /** The number of unread messages. */
    @GET("user/message-state")
    Flowable<BaseResult<Integer>> getMessageState(@QueryMap Map<String, String> params);

    @GET("home/float")
    Flowable<BaseResult<HomeFloatBean>> getHomeFloat(@QueryMap Map<String, String> params);

    /** Goods of a category ("cid"; all for none) in an "order", the goods "top" first; paged. */
    @GET("home/goods")
    Flowable<BaseResult<List<NormalGoodsBean>>> getHomeGoods(@QueryMap Map<String, String> params);

    @GET("ddq/rounds")
    Flowable<BaseResult<DdqNewDataBean>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("ddq/goods")
    Flowable<BaseResult<List<NormalGoodsBean>>> getDdqGoods(@QueryMap Map<String, String> params);

    /**
     * Not wrapped in BaseResult, so ResponseCategoryProNew must describe the answer's whole JSON.
     */
    @GET("./")
    Flowable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET("collect/list")
    Flowable<BaseResult<List<CollectGoodsBean>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * A form-encoded POST, so the fields go in the body, not in the query.
     */
    @FormUrlEncoded
    @POST("collect/delete")
    Flowable<BaseResult<Object>> deleteCollect(@FieldMap Map<String, String> params);

    @GET("nine/index")
    Flowable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    /**
     * These are the same NormalGoodsBean rows as the home and rush-buy goods, so one grid adapter
     * can show any of these lists.
     */
    @GET("nine/goods")
    Flowable<BaseResult<List<NormalGoodsBean>>> getNineGoods(@QueryMap Map<String, String> params);

    @GET("nine/gather")
    Flowable<BaseResult<List<NormalGoodsBean>>> getNineGatherGoods(@QueryMap Map<String, String> params);
}
