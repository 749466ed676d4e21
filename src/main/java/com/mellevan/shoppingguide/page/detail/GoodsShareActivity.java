/*
 * Builds a share poster for one goods and saves it as a picture. initView reads the share data and
 * picture URLs from the intent, picks the poster fragment by picture count and commits it.
 * onPostCreate then fills the poster's QR code from the goods' link. A tap renders the poster's
 * view to a bitmap and writes it to a file. If a bitmap was made, the share is also recorded
 * through SharePicSaver.
 */
package com.mellevan.shoppingguide.page.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.utinity.NumberUtil;
import com.mellevan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.mellevan.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.mellevan.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.mellevan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.mellevan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.mellevan.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.mellevan.shoppingguide.page.detail.fragment.SharePoster;
import com.mellevan.shoppingguide.page.detail.share.SharePicSaver;
import com.mellevan.shoppingguide.page.detail.util.ViewBitmapSaver;
import com.mellevan.shoppingguide.ui.activity.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Shares a goods: the poster for its number of pictures (one to five) with the QR code of its
 * link; the save button writes the poster as a picture and records the share.
 */
public class GoodsShareActivity extends BaseActivity {
    /**
     * Extra key for the list of picture URLs; the detail page fills it from the detail's pictures.
     */
    public static final String KEY_PICS = "pics";

    private GoodsShareBean shareBean;
    private ArrayList<String> pics;
    private Fragment poster;
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shareBean = (GoodsShareBean) intent.getSerializableExtra(Constants.KEY_SHARE_BEAN);
        // The list must be present, because its size is read right away.
        pics = intent.getStringArrayListExtra(KEY_PICS);
        // Example: three URLs pick PosterThreeFragment. Zero and one both pick the one-picture
        // poster, and six or more fall to PosterFiveFragment, so five layouts cover every count.
        switch (pics.size()) {
            case 0:
            case 1:
                poster = PosterOneFragment.newInstance(shareBean, pics, true);
                break;
            case 2:
                poster = PosterTwoFragment.newInstance(shareBean, pics, true);
                break;
            case 3:
                poster = PosterThreeFragment.newInstance(shareBean, pics, true);
                break;
            case 4:
                poster = PosterFourFragment.newInstance(shareBean, pics, true);
                break;
            default:
                poster = PosterFiveFragment.newInstance(shareBean, pics, true);
        }
        // replace keeps a single poster in the frame. commit is asynchronous, so the fragment's
        // views do not exist yet when initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_goods_share_poster, poster).commit();
        findViewById(R.id.btn_goods_share_save).setOnClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The poster's views exist from here on.
        super.onPostCreate(savedInstanceState);
        // A null or empty link shows the error QR instead of encoding a code. The cast needs every
        // poster fragment to implement SharePoster.
        if (TextUtils.isEmpty(shareBean.getLink())) {
            ((SharePoster) poster).showErrorQr();
        } else {
            ((SharePoster) poster).showQrCode(shareBean.getLink(), true);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click registered here saves, and only the save button is registered. The poster's
        // current view is rendered, so it must already be laid out. The file is named after the
        // goods id, for example share_123.webp, and is written at quality 100.
        Bitmap bitmap = ViewBitmapSaver.convertViewToBitmap(poster.getView());
        ViewBitmapSaver.saveBitmap(this, bitmap, 100, "share_" + shareBean.getId() + ".webp");
        if (bitmap != null) {
            // hasQuan is 1 when the coupon price parses above zero: "5" gives 1, "0" gives 0. The
            // pictures go as one comma-joined string.
            String hasQuan = NumberUtil.toDouble(shareBean.getQuan_price()) > 0 ? "1" : "0";
            // The result is ignored and errors are only printed. Each save replaces the stored
            // subscription, and onDestroy disposes the latest one.
            disposable = new SharePicSaver().saveSharePic(this, shareBean.getTitle(), shareBean.getId(),
                    TextUtils.join(",", pics), hasQuan, "1")
                    .subscribe(result -> {
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
