/*
 * Renders a share poster for one product: a large square image above four smaller square images,
 * price and coupon text, a channel tag, the product name, a validity date, and an optional QR code
 * with a tip. newInstance packs the product bean, the picture URLs and the QR flag into the
 * arguments. initView runs with the views bound; it sizes the images, reads those arguments back,
 * loads the pictures and fills the text through bindGoodsInfo. A caller can later set the QR image
 * with showQrCode or showErrorQr and toggle it with setTipVisible, all of which need the views
 * still bound.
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
import com.mellevan.shoppingguide.util.dimen.DensityUtil;
import com.mellevan.shoppingguide.util.date.DateUtil;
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

public class PosterFiveFragment extends BaseMvpFragment implements SharePoster {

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
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;

    /**
     * Both fields are filled only from the arguments in initView, and picUrls becomes null there
     * if the "pics" key is absent.
     */
    private GoodsShareBean shareBean;
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The three keys here must match the ones initView reads back; the bean goes in as
     * Serializable, and imgQrVisible is stored under "show".
     */
    public static PosterFiveFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean imgQrVisible) {
        Bundle bundle = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        bundle.putSerializable(Constants.KEY_SHARE_BEAN, shareBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", imgQrVisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the bound QR view itself, which is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the view binder looks up.
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // A plain base presenter; no method in this fragment calls it.
        return new BaseMvpPresenter<>();
    }

    @Override
    protected void initView(View view) {
        //宽高1:1
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        // The sizes are set before any image loads: the main image is 260dp square, and each small
        // one is half of that minus 20dp. For example, if dp2px gives 520 for 260dp and 40 for
        // 20dp, each small image is 520 / 2 - 40 = 220 px square.
        layoutParams1.width = DensityUtil.dp2px(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = (DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0));
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = (DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0));
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = (DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0));
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);
        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width = (DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0));
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareBean = (GoodsShareBean) bundle.getSerializable(Constants.KEY_SHARE_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Images load only when at least five URLs exist; with four or fewer, or a null list,
            // none of the five loads, not even the first.
            if ( picUrls!=null && picUrls.size() > 4) {
                ImageLoaderUtil.loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoaderUtil.loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
                ImageLoaderUtil.loadRoundImage(picUrls.get(2), posterPic3, 5.0F);
                ImageLoaderUtil.loadRoundImage(picUrls.get(3), posterPic4, 5.0F);
                ImageLoaderUtil.loadRoundImage(picUrls.get(4), posterPic5, 5.0F);
            }
            // A missing "show" key counts as false, so the tip and QR image start INVISIBLE and
            // still keep their layout space.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(shareBean);
        }
    }

    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean visible) {
        tv_tip1.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The image's visibility follows imgQrVisible. With empty content no bitmap is set, so it
     * keeps its current drawable, such as the one from showErrorQr.
     */
    public void showQrCode(String qrContent, boolean imgQrVisible) {
        if (TextUtils.isEmpty(qrContent)) {
            imgQrShare.setVisibility(imgQrVisible ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(imgQrVisible ? View.VISIBLE : View.INVISIBLE);
            // A non-empty qrContent is encoded into a new bitmap on the calling thread, and that
            // bitmap replaces the current image.
            Bitmap bitmap = QrCodeUtil.createQrCode(qrContent);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    private void bindGoodsInfo(GoodsShareBean goodsInfo) {
        if (goodsInfo != null) {
            // A coupon counts as present only when quan_price parses to more than 0; for example,
            // "5" shows the coupon block and "0" hides it.
            boolean hasCoupon = NumberUtil.toDouble(goodsInfo.getQuan_price()) > 0.0;
            if (hasCoupon) {
                //优惠券信息
                layoutCoupon.setVisibility(View.VISIBLE);
                //优惠券存在-显示卷后原价
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginText = "¥" + NumberUtil.formatPrice(goodsInfo.getOriginal_price());
                tvPriceOrigin.setText(priceOriginText);
                // setFlags replaces the paint's flags rather than adding to them, leaving only
                // strike-through and anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
                //价格
                tvPrice.setText(goodsInfo.getPrice());
                //价格前缀
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsInfo.getGoods_price_text()));
                //优惠券金额
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsInfo.getQuan_price())));
                //优惠券有效期
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsInfo.getGoods_end_time()));
            } else {
                //无优惠券-隐藏优惠券信息
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Without a coupon, the prefix comes from getGoods_price_type instead of
                // getGoods_price_text, and tvPriceOrigin's visibility is left as it was.
                tvPricePre.setText(goodsInfo.getGoods_price_type() + "¥");
                tvPrice.setText(goodsInfo.getPrice());
            }
            //商品平台 1-天猫；其他-淘宝
            if(goodsInfo.getIs_tmall() == 1){
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            }else{
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            //商品名称
            String goodsName = goodsInfo.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                // The span indents only the first line by 23dp and later lines by 0, and it covers
                // the whole title. An empty or null title leaves the view's existing text in
                // place.
                SpannableString spannableStringGoodsName = new SpannableString(goodsName);
                spannableStringGoodsName.setSpan(new LeadingMarginSpan.Standard(
                                DimenUtil.dip2px(tvGoodsName.getContext(), 23),
                                0),
                        0,
                        spannableStringGoodsName.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableStringGoodsName);
            }
            //限时说明
            long timeStamp = shareBean.getGoods_end_time() * 1000L;
            String limitTime = DateUtil.getMonth(timeStamp) + "月" + DateUtil.getDay(timeStamp) + "日前有效";
            // This runs in both branches, so the month-and-day text replaces any text the coupon
            // branch put in tvLimitDate.
            tvLimitDate.setText(limitTime);
        }
    }
}
