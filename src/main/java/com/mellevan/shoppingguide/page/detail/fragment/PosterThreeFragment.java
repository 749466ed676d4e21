/*
 * Shows a three-picture share poster for a product: one large square picture, two smaller square
 * ones, the price and coupon block, a Tmall or Taobao badge, the title, a valid-until line and a
 * QR area with a tip. newInstance stores the bean, the URLs and a tip flag as arguments. initView
 * sizes all three pictures, reads the arguments, loads images only when three URLs exist, applies
 * the tip flag and calls fillGoodsInfo. Callers then drive the QR view through showQrCode,
 * showErrorQr and getImgQrShare.
 */
package com.mellevan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.mellevan.shoppingguide.util.date.DateUtil;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;
import com.mellevan.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.dimen.DimenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @desc : 商品详情-分享界面
 * 带分享模版的商品详情二维码图
 */

public class PosterThreeFragment extends BaseMvpFragment implements SharePoster {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    private GoodsShareBean goodsBean;

    /**
     * initView overwrites this empty list with the argument list, which can be null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * Puts the bean, the URLs and the tip flag under the keys initView reads, so they survive
     * recreation of the fragment. A null bean or a null list is accepted.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean isTipShow) {
        Bundle bundle = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        bundle.putSerializable(Constants.KEY_SHARE_BEAN, goodsShareBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", isTipShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected void initView(View contentView) {
        // The large picture becomes a 260dp square; posterPic1 must already be bound for its
        // layout params to be read.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is a square half of 260dp minus 20dp. If dp2px(260) is 520 and
        // dp2px(20) is 40, the width is 520/2 - 40 = 220 px, and integer division drops an odd
        // remainder.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        Bundle args = getArguments();
        if (args != null) {
            goodsBean = (GoodsShareBean) args.getSerializable(Constants.KEY_SHARE_BEAN);
            pics = args.getStringArrayList("pics");

            // Pictures load only when the list holds at least three URLs. With two URLs none is
            // loaded, and URLs past the third are ignored.
            if (pics != null && pics.size() > 2) {
                ImageLoaderUtil.loadRoundImage(pics.get(0), posterPic1, 5.0F);
                ImageLoaderUtil.loadRoundImage(pics.get(1), posterPic2, 5.0F);
                ImageLoaderUtil.loadRoundImage(pics.get(2), posterPic3, 5.0F);
            }
            setTipVisible(args.getBoolean("show", false));
            fillGoodsInfo(goodsBean);
        }
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return new BaseMvpPresenter();
    }

    /**
     * Returns at once for a null bean. Otherwise it chooses the coupon or plain price layout, then
     * sets the badge, the title and the expiry line.
     */
    private void fillGoodsInfo(GoodsShareBean goodsInfo) {
        if (goodsInfo != null) {
            // A coupon exists only if its value parses to more than zero. For example, "10" gives
            // 10.0 and shows the coupon block, while "0" falls to the plain branch.
            boolean hasQuan = (NumberUtil.toDouble(goodsInfo.getQuan_price()) > 0);
            if (hasQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String orPriceText = "¥" + NumberUtil.formatPrice(goodsInfo.getOriginal_price());
                tvPriceOrigin.setText(orPriceText);
                // Paint.setFlags overwrites every flag, which is why anti-alias is set together
                // with strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsInfo.getPrice());

                // The coupon layout takes its prefix from getGoods_price_text. A formatPrice
                // result of "10" gives the label "10元券".
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsInfo.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsInfo.getQuan_price())));

            } else {
                // The coupon block is made INVISIBLE, keeping its space. This branch leaves
                // tvPriceOrigin and tvCoupon untouched and takes its prefix from
                // getGoods_price_type.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsInfo.getGoods_price_type() + "¥");
                tvPrice.setText(goodsInfo.getPrice());
            }

            // 天猫、淘宝标志
            boolean isTm = (goodsInfo.getIs_tmall() == 1);
            // The Tmall badge appears only for is_tmall == 1; every other value gets the Taobao
            // badge.
            if (isTm) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 商品标题
            String goodsName = goodsInfo.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spanGoodsName = new SpannableString(goodsName);
                // The title's first line is indented by 23dp and the following lines by 0. A null
                // or empty title leaves tvGoodsName as it was.
                LeadingMarginSpan.Standard leadingSpan = new LeadingMarginSpan.Standard(DimenUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                spanGoodsName.setSpan(leadingSpan, 0, spanGoodsName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spanGoodsName);
            }


            // Uses the goodsBean field, which is the same bean initView passed as goodsInfo. Its
            // end time is scaled by 1000 as a long before DateUtil extracts month and day.
            long goodsEndTime = goodsBean.getGoods_end_time() * 1000L;
            String goodsEndTimeText = DateUtil.getMonth(goodsEndTime) + "月"
                    + DateUtil.getDay(goodsEndTime) + "日前有效";
            tvLimitDate.setText(goodsEndTimeText);
        }
    }


    /**
     * Replaces the QR image with the error drawable and leaves visibility alone. The fragment must
     * be attached for getResources to work.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean isTipShow) {
        // INVISIBLE instead of GONE keeps the tip and the QR view's space reserved.
        tv_tip1.setVisibility(isTipShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isTipShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The view's visibility follows isTipShow; with a code string, a QR bitmap is built from
     * it.
     */
    public void showQrCode(String codeStr, boolean isTipShow) {
        // Visibility is set identically either way. A bitmap is generated only for a non-empty
        // code, so null or "" leaves the previous image in place.
        if (TextUtils.isEmpty(codeStr)) {
            imgQrShare.setVisibility(isTipShow ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(isTipShow ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(codeStr);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Hands out the bound QR view, which is null after the binder's unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

}
