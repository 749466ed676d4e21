/*
 * Shows a product's comment summary, with a total count, a commenter name, one hot comment and a
 * wrapping row of keyword tags. When there is no response it shows a no-comments layout instead.
 * The constructor binds the views, sets a flexbox layout that flows tags left to right onto new
 * lines, and routes touches on the tag list to the content area. Taps on the content area or the
 * view-all text go through gotoCommentsList to the CommentsListener set by the owner. bindComments
 * fills the views from a CommentIntroResponse.
 */
package com.mellevan.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.KeyWord;
import com.dtk.lib_base.utinity.NumberUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;
import java.util.Locale;

/**
 * 评论ViewHolder
 */
public class GoodsDetailModuleCommonts extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_commonts_counts)
    AppCompatTextView tv_commonts_counts;

    @Bind(R.id.tv_name)
    AppCompatTextView tv_name;

    @Bind(R.id.tv_commonts)
    AppCompatTextView tv_commonts;


    @Bind(R.id.layout_no_comments)
    RelativeLayout layout_no_comments;

    @Bind(R.id.rv_comments_tag)
    RecyclerView rv_comments_tag;

    @Bind(R.id.layout_content)
    ConstraintLayout layout_content;

    private Activity activity;

    private String goodsId;
    private String sourceFrom;
    /**
     * Created once in the constructor with no data and attached to the tag list; bindComments
     * later swaps keywords into it with setNewData.
     */
    private CommentsTagFlexBoxAdapter tagAdapter;

    @OnClick({R.id.tv_commonts_all, R.id.layout_content})
    void gotoCommentsList() {
        // With no listener set, taps on the content area or the view-all text do nothing.
        if (commentsListener != null) {
            commentsListener.onCommentsClick();
        }
    }

    private CommentsListener commentsListener;

    public void setCommentsListener(CommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }

    public GoodsDetailModuleCommonts(View itemView, Activity activity, String goodsId, String sourceFrom) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.goodsId = goodsId;
        this.sourceFrom = sourceFrom;
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        // flex-wrap,是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_comments_tag.setLayoutManager(flexboxLayoutManager);
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        rv_comments_tag.setAdapter(tagAdapter);
        // Returning true consumes every touch on the tag list, so single tags never receive taps.
        // On ACTION_UP the touch is forwarded as a click on layout_content, which reaches
        // gotoCommentsList through the bound click listener.
        rv_comments_tag.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                layout_content.performClick();
            }
            return true;
        });
    }


    /**
     * Only the response is used to fill the views; isLogin does not change what is shown.
     */
    public void bindComments(CommentIntroResponse response, boolean isLogin) {
        renderComments(response);
    }

    private void renderComments(CommentIntroResponse response) {
        if (null != response) {
            layout_no_comments.setVisibility(View.GONE);
            layout_content.setVisibility(View.VISIBLE);
            // Counts of 10000 and above get a plus sign after the formatted number. A count of
            // 12000 goes to the first branch, and 9999 goes to the second with no plus.
            if(response.getTotalCount() >= 10000){
                tv_commonts_counts.setText(String.format(Locale.CHINESE,"评价（%s+）",NumberUtil.formatCount(response.getTotalCount())));
            }else{
                tv_commonts_counts.setText(String.format(Locale.CHINESE,"评价（%s）",NumberUtil.formatCount(response.getTotalCount())));
            }
            tv_name.setText(response.getName());
            tv_commonts.setText(response.getHotComment());
            List<KeyWord> keywords = response.getKeywords();
            // A null or empty keyword list hides the tag row without calling setNewData, so the
            // adapter keeps the previous tags but they are not shown.
            if (null != keywords && !keywords.isEmpty()) {
                rv_comments_tag.setVisibility(View.VISIBLE);
                tagAdapter.setNewData(keywords);
            } else {
                rv_comments_tag.setVisibility(View.GONE);
            }
        } else {
            // A null response shows the no-comments layout and hides all content views.
            layout_no_comments.setVisibility(View.VISIBLE);
            layout_content.setVisibility(View.GONE);
        }
    }


    /**
     * Receives the taps on the comment area or the view-all text; the owner sets it through
     * setCommentsListener.
     */
    public interface CommentsListener {
        void onCommentsClick();
    }
}
