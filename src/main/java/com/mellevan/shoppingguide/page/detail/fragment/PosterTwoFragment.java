/*
 * Shows a share poster for one product: two pictures, current and original price, coupon amount, a
 * Tmall or Taobao tag, the title, the expiry time and a QR code. newInstance packs the share bean,
 * the picture URL list and a QR flag into the fragment arguments. initView sizes both picture
 * views, reads those arguments back, loads the pictures, sets the QR and tip visibility and fills
 * in the product info. setTipVisible, showQrCode and showErrorQr let a caller change the QR area
 * afterwards, and getImgQrShare hands out the QR view itself.
 */
package com.mellevan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_base.dimen.DimenUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment implements SharePoster {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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
    /**
     * Set only in initView from the arguments; bindGoodsInfo reads the end time from this field.
     */
    private GoodsShareBean goodsBean;
    /**
     * Replaced in initView by the argument list, which is null when the "pics" key is missing.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys "pics" and "show" must match the ones initView reads back. Pictures load only when
     * the list has at least two URLs.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean showQr) {
        Bundle arg = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        arg.putSerializable(Constants.KEY_SHARE_BEAN, shareBean);
        arg.putStringArrayList("pics", picUrls);
        arg.putBoolean("show", showQr);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    protected void initView(View view) {
        // Width and height come from the same dp2px(260) value, so each picture view is a 260dp
        // square whatever the layout file says.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DensityUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = DensityUtil.dp2px(260.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        Bundle arg = getArguments();
        // With no arguments, nothing is loaded or bound and the views keep their layout defaults.
        if (null != arg) {
            goodsBean = (GoodsShareBean) arg.getSerializable(Constants.KEY_SHARE_BEAN);
            picUrls = arg.getStringArrayList("pics");
            // Fewer than two URLs loads neither picture; URLs after the second are ignored. Both
            // images are drawn with a 5-unit corner radius.
            if (null != picUrls && picUrls.size() > 1) {
                ImageLoaderUtil.loadRoundImage(picUrls.get(0), posterPic1, 5f);
                ImageLoaderUtil.loadRoundImage(picUrls.get(1), posterPic2, 5f);
            }
            // A missing "show" flag defaults to false, which hides both the QR image and the tip.
            setTipVisible(arg.getBoolean("show", false));
            bindGoodsInfo(goodsBean);
        }
    }

    private void bindGoodsInfo(GoodsShareBean goodsBeanShare) {
        if (null != goodsBeanShare) {
            // The coupon branch runs only when the parsed coupon value is strictly positive; zero
            // or a negative value takes the no-coupon branch.
            double quanPrice = NumberUtil.toDouble(goodsBeanShare.getQuan_price());
            if (quanPrice > 0) {
                //有优惠券
                layoutCoupon.setVisibility(View.VISIBLE);
                // The original price view is made visible only here; the no-coupon branch never
                // changes its visibility.
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginText = "" + NumberUtil.formatPrice(goodsBeanShare.getOriginal_price());
                tvPriceOrigin.setText(priceOriginText);
                //删除线
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                //券后价
                tvPrice.setText(goodsBeanShare.getPrice());

                tvPricePre.setText(String.format(Locale.CHINESE, "", goodsBeanShare.getGoods_price_text()));

                //优惠券面额
                tvCoupon.setText(String.format(Locale.CHINESE, "", NumberUtil.formatPrice(goodsBeanShare.getQuan_price())));


            } else {
                //无优惠券
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Appending "" turns the price type into its string form whatever its type.
                tvPricePre.setText(goodsBeanShare.getGoods_price_type() + "");
                tvPrice.setText(goodsBeanShare.getPrice());
            }
            // Only an is_tmall value of exactly 1 gets the Tmall tag; any other value gets the
            // Taobao tag.
            boolean isTmall = goodsBeanShare.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = goodsBeanShare.getTitle();
            // An empty or null title leaves tvGoodsName unchanged.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents the first line by 23dp and later lines by 0, across the whole title.
                LeadingMarginSpan leadingSpan = new LeadingMarginSpan.Standard(DimenUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(leadingSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The end time is stored in seconds and converted to milliseconds for DateUtil, for
            // example 60 becomes 60000.
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            // The date and the time are joined with empty separators.
            String limitTime = DateUtil.formatDate(endTime) + "" + DateUtil.formatTime(endTime) + "";
            tvLimitDate.setText(limitTime);
        }
    }


    /**
     * Shows or hides the QR image and the tip text together; INVISIBLE keeps their layout space.
     */
    public void setTipVisible(boolean isShow) {
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Visibility follows isShow either way. Only a non-empty URL is encoded into a new QR bitmap;
     * an empty one keeps whatever image is already there.
     */
    public void showQrCode(String qrUrl, boolean isShow) {
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(qrUrl);
            imgQrShare.setImageBitmap(bitmap);
        }

    }

    /**
     * Swaps in the error image without touching visibility, so a hidden QR view stays hidden.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
