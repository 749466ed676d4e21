/*
 * Declares the call that records a shared poster: the share text, goods id, picture URLs, a coupon
 * flag and a share type go in, and one result flow comes back.
 */
package com.mellevan.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Flowable;

public interface ShareContract {

    interface SharePicApi {
        Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String shareText, String goodsId, String pics, String hasQuan, String shareType);
    }
}
