/*
 * Builds one share-poster screen with a large product picture, three smaller ones, prices, a
 * coupon badge, a channel tag, the title, an expiry line and a QR code. newInstance stores the
 * share bean, the picture URL list and a QR flag in the arguments Bundle. initView receives the
 * root view, sizes the four pictures square, reads those arguments back, loads the pictures, sets
 * tip and QR visibility, and fills the text through bindGoodsInfo. showQrCode, showErrorQr and
 * setTipVisible can then change the QR view, which getImgQrShare hands out. All of these need the
 * bound view fields, which become null after unbind.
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

public class PosterFourFragment extends BaseMvpFragment implements SharePoster {
    // 主图
    @Bind(R.id.poster_pic_1)
    /**
     * 商品主图
     */
    SuperDraweeView posterPic1;

    /**
     * 副图1
     */
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    /**
     * 副图2
     */
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    /**
     * 副图3
     */
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    @Bind(R.id.tv_price_pre)
    /**
     * 到手价（前缀）
     */
    AppCompatTextView tvPricePre;

    /**
     * 到手价
     */
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;


    @Bind(R.id.tv_price_origin)
    /**
     * 原价
     */
    AppCompatTextView tvPriceOrigin;


    @Bind(R.id.tv_coupon)
    /**
     * 优惠券
     */
    TextView tvCoupon;

    @Bind(R.id.layout_coupon)
    /**
     * 优惠券布局
     */
    LinearLayout layoutCoupon;


    @Bind(R.id.img_goods_channel)
    /**
     * 商品图标
     */
    AppCompatImageView imgGoodsChannel;

    /**
     * 商品名称
     */
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;

    /**
     * 超时时间
     */
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;

    /**
     * 商品信息
     */
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;

    /**
     * 分享二维码
     */
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;

    /**
     * Shown and hidden together with imgQrShare by setTipVisible.
     */
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    /**
     * 商品分享信息
     */
    private GoodsShareBean goodsShareBean;
    /**
     * Starts empty but is replaced in initView by the Bundle value, which can be null when the
     * "pics" key is absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * 创建fragment
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean showQr) {
        // The keys "pics" and "show" written here must match the ones initView reads back, or it
        // sees no pictures and a hidden QR code.
        PosterFourFragment fragment = new PosterFourFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.KEY_SHARE_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    @Override
    protected void initView(View rootView) {
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        // Main picture side: 260dp minus 20dp; if dp2px gives 520 and 40, it becomes 480 px, and
        // the next line makes it square.
        params.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        params = posterPic2.getLayoutParams();
        // Integer division applies only to the 260dp value before 20dp is subtracted: with 520 and
        // 40 this gives 520/3 = 173, then 173 - 40 = 133 px per small picture.
        params.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params.height = params.width;
        posterPic2.setLayoutParams(params);

        params = posterPic3.getLayoutParams();
        params.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params.height = params.width;
        posterPic3.setLayoutParams(params);

        params = posterPic4.getLayoutParams();
        params.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params.height = params.width;
        posterPic4.setLayoutParams(params);

        Bundle bundle = getArguments();
        // With no arguments nothing is loaded or filled, and every view keeps its layout defaults.
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(Constants.KEY_SHARE_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // At least four URLs are needed; with three or fewer no picture is loaded at all, and
            // any URLs beyond the fourth are ignored.
            if (picUrls != null&&picUrls.size()>3) {
                ImageLoaderUtil.loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoaderUtil.loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
                ImageLoaderUtil.loadRoundImage(picUrls.get(2), posterPic3, 5.0F);
                ImageLoaderUtil.loadRoundImage(picUrls.get(3), posterPic4, 5.0F);
            }
            // A missing "show" key defaults to false, which hides both the tip and the QR view.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return new BaseMvpPresenter<>();
    }


    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        // A null bean leaves all text views, the coupon layout and the channel tag untouched.
        if (goodsShareBean != null) {
            // 优惠券
            boolean hasCoupon = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0;
            // The coupon counts only when its parsed value is above zero, so a value of "0" takes
            // the no-coupon branch.
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all existing paint flags with just anti-alias and
                // strike-through, crossing out the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                tvPrice.setText(goodsShareBean.getPrice());
                // The label from getGoods_price_text gets the yuan sign appended, so a label "X"
                // shows as "X¥".
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareBean.getQuan_price())));
            } else {
                // 隐藏优惠券
                layoutCoupon.setVisibility(View.INVISIBLE);
                // This branch uses getGoods_price_type instead and leaves tvPriceOrigin's
                // visibility as it was, hidden or shown by the layout or an earlier call.
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // Only a value of exactly 1 selects the first tag drawable; any other value selects
            // the second.
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsShareBean.getTitle();
            // An empty or null title leaves whatever text the view already had.
            if (!TextUtils.isEmpty(title)) {
                SpannableString sb = new SpannableString(title);
                // LeadingMarginSpan.Standard(23dp, 0) indents only the first line of the title by
                // 23dp; wrapped lines start at the left edge.
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(DimenUtil.dip2px(tvGoodsName.getContext(), 23), 0);
                sb.setSpan(leadingMarginSpan, 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(sb);
            }

            // 超时时间
            long endTime = this.goodsShareBean.getGoods_end_time() * 1000L;
            // The end time is read from the field, not the parameter, which are the same object
            // when called from initView; seconds are multiplied by 1000 to give milliseconds.
            String endMonth = DateUtil.getMonth(endTime);
            String endDay = DateUtil.getDay(endTime);
            // If DateUtil returns "6" and "18", the text becomes "6月18日前有效".
            String timeLimit = endMonth + "月" + endDay + "日前有效";
            tvLimitDate.setText(timeLimit);
        }
    }

    public void showErrorQr() {
        // Replaces only the image; visibility is left as set by setTipVisible or showQrCode.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the space these views take, so the poster layout does
        // not shift.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showQrCode(String goodsUrl, boolean show) {
        // With an empty URL only visibility changes and any previous QR image stays in place.
        if (TextUtils.isEmpty(goodsUrl)) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            // A new bitmap is generated on every call and set directly on the view.
            Bitmap bitmap = QrCodeUtil.createQrCode(goodsUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * 获取二维码ImageView
     */
    public AppCompatImageView getImgQrShare() {
        // Returns the bound view, which is null before bind and after unbind.
        return imgQrShare;
    }

}
