/*
 * Shows one picture from the goods description in a list row, at the full screen width with its
 * height scaled to keep the picture's proportions. The constructor binds the view, keeps the
 * application context and reads the screen width once. bindPic then sizes the view from the bean's
 * width and height. It hands the URL, the target size and a low load priority to PicLoader, or
 * collapses the row for one fixed URL.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.detail.bean.DetailPicBean;
import com.mellevan.shoppingguide.util.dimen.LogUtil;
import com.mellevan.shoppingguide.util.picload.PicLoader;

/**
 * Desc 详情图文数据ViewHolder
 */
public class GoodsDetailModule5Graphic2 extends RecyclerView.ViewHolder {

    private boolean picLoaded = false;
    @Bind(R.id.item_graphic_pic)
    ImageView item_graphic_pic;

    private Activity activity;
    private Context context;
    /**
     * Read once in the constructor from the display metrics, so a later change of screen width is
     * not picked up by this holder.
     */
    int screenWidth;

    public GoodsDetailModule5Graphic2(View convertView, Activity activity) {
        super(convertView);
        ButterKnife.bind(this, convertView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The view's layout params must be RelativeLayout params, since they are cast to that type
     * before being changed.
     */
    public void bindPic(DetailPicBean detailInfoBean) {
        RelativeLayout.LayoutParams imageViewLP = (RelativeLayout.LayoutParams) item_graphic_pic.getLayoutParams();
        int width = detailInfoBean.getWidth();
        int height = detailInfoBean.getHeight();
        // Float division: a picture 750 wide and 1000 high on a 1080-pixel screen gives ratio 1.44
        // and a load height of 1440. A width of 0 (unknown) keeps the picture's own height.
        float ratio = width > 0 ? (float) screenWidth / width : 1;
        LogUtil.log("RecGoodsDetailPicListAdapter-picWidth-->" + width);
        LogUtil.log("RecGoodsDetailPicListAdapter-screenWidth-->" + screenWidth);
        LogUtil.log("RecGoodsDetailPicListAdapter-ratio-->" + ratio);
        int loadWidth = screenWidth;
        // Truncates toward zero, so a scaled height of 1440.9 becomes 1440; with width 0 the
        // picture's own height is used unchanged.
        int loadHeight = (int) (height * ratio);
        String picUrl = detailInfoBean.getUrl();
        LogUtil.log("RecGoodsDetailPicListAdapter-picUrl-->" + picUrl);
        // getUrl must not return null here, because equals is called on it. For this one fixed
        // address the row is set to height 0 and no load is started, so it takes no space.
        if (picUrl.equals("https://assets.alicdn.com/kissy/1.0.0/build/imglazyload/spaceball.gif")) {
            imageViewLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageViewLP.height = 0;
            item_graphic_pic.setLayoutParams(imageViewLP);
        } else {
            imageViewLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The view gets the scaled height before the load starts, so the row already has its
            // final on-screen size while the picture is still loading.
            imageViewLP.height = loadHeight;
            item_graphic_pic.setLayoutParams(imageViewLP);
            // The load is asked for at the full screen width and the scaled height, so the picture
            // fits the view sized just above.
            PicLoader.load(context, picUrl, loadWidth, loadHeight, Priority.LOW, item_graphic_pic);
        }

    }

}
