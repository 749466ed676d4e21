/*
 * Shows a product's comments inside a GoodsDetailsCommentsActivity: a tag header that collapses to
 * one line or expands to a full grid, above a comment list. initView reads the tbId argument,
 * wires pull-to-refresh and retry to the same request, builds the adapter and header, then asks
 * CommentsPresenter for data. The presenter answers through showComments or showError, which
 * switch the LoadStatusView and end any running refresh. The header can be removed and rebuilt
 * between loads, while the expanded flag persists across that rebuild.
 */
package com.mellevan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.mellevan.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.mellevan.shoppingguide.page.comments.contract.CommentsContract;
import com.mellevan.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.mellevan.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.mellevan.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品详情-内容宝贝评价
 */
public class FragmentComments extends BaseMvpFragment implements CommentsContract.View {

    /**
     * Argument key shared by newInstance and parseArguments; both must use the same value for tbId
     * to arrive.
     */
    public static String tbIdKey = "tbID";
    ///////////////////////////////////////////////////////////////////////////
    // 数据
    ///////////////////////////////////////////////////////////////////////////
    private String tbId;
    ///////////////////////////////////////////////////////////////////////////
    // 控件
    ///////////////////////////////////////////////////////////////////////////
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private CommentsTagFlexBoxAdapter tagAdapter;
    private GoodsCommentsAdapter commentsAdapter;

    private GoodsDetailsCommentsActivity activity;
    private AppCompatImageButton arrowButton;
    private boolean expanded = false;
    private RecyclerView singleLineList;
    private RecyclerView commentsList;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return newPresenter();
    }

    protected CommentsPresenter newPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {

        FragmentComments commentsFragment = new FragmentComments();

        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);

        commentsFragment.setArguments(args);
        return commentsFragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cast the host, so attaching this fragment to any other activity
        // type throws ClassCastException; onDetach clears the reference again.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private void parseArguments(Bundle args) {

        // Without arguments tbId stays null and is passed to the presenter as null.
        if (args != null) {
            tbId = args.getString(tbIdKey);
        }

    }

    /**
     * Order matters: the adapter must exist before initHeaderView adds the header to it, and the
     * header is added before setAdapter; refresh and retry both route to requestComments, so they
     * reload the same way.
     */
    @Override
    protected void initView(View rootView) {

        // 解析携带数据
        parseArguments(getArguments());

        // 加载尝试
        load_status_view.showLoading();
        // 设置不允许加载更多
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // 下拉刷新
        swipeToLoadLayout.setOnRefreshListener(() -> requestComments());
        // 加载失败重试
        load_status_view.setRetryClickListener(view -> requestComments());

        // 适配器
        commentsAdapter = new GoodsCommentsAdapter(null);
        // 列表、适配器绑定
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // 列表头部
        initHeaderView();
        swipeTarget.setAdapter(commentsAdapter);
        // 请求评论数据
        requestComments();

    }

    private void initHeaderView() {
        // Inflated with no parent, so layout_ attributes on the header's root element are ignored.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        commentsAdapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);

        singleLineList = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsList = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);

        // 绑定箭头
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            toggleArrow();
        });

        // The initial call syncs visibility with expanded; when the header is rebuilt after
        // removal, this restores the last collapsed or expanded state instead of the default.
        toggleArrow();

        // Each RecyclerView needs its own layout manager, since one manager can be attached to
        // only one RecyclerView; the two are configured identically as wrapping rows packed toward
        // the start.
        MyFlexboxLayoutManager singleLineManager = new MyFlexboxLayoutManager(activity);
        singleLineManager.setFlexDirection(FlexDirection.ROW);
        singleLineManager.setFlexWrap(FlexWrap.WRAP);
        singleLineManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager commentsManager = new MyFlexboxLayoutManager(activity);
        commentsManager.setFlexDirection(FlexDirection.ROW);
        commentsManager.setFlexWrap(FlexWrap.WRAP);
        commentsManager.setJustifyContent(JustifyContent.FLEX_START);

        commentsList.setLayoutManager(commentsManager);
        singleLineList.setLayoutManager(singleLineManager);

        // One tagAdapter feeds both lists, so a single setNewData fills the collapsed and expanded
        // views; each rebuild replaces it with a fresh adapter.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsList.setAdapter(tagAdapter);
        singleLineList.setAdapter(tagAdapter);
    }

    private void requestComments() {

        ((CommentsPresenter) getPresenter())
                .loadComments(
                        getActivity(),
                        tbId
                );

    }

    @Override
    public void showComments(GoodsDCommentsResponse comments) {

        load_status_view.showContent();

        // Stops the pull-to-refresh spinner only when one is running, so a first load leaves the
        // layout untouched.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        // No keywords removes the header; keywords arriving after a removal rebuild it first,
        // since tagAdapter belongs to the current header.
        if (comments.getKeywords() == null || comments.getKeywords().isEmpty()) {
            commentsAdapter.removeAllHeaderView();
        } else {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeaderView();
            }
            tagAdapter.setNewData(comments.getKeywords());
        }

        // Null or empty comments switch to the empty view after showContent above; otherwise the
        // list is replaced and marked fully loaded with the end text, as loading more is disabled.
        if (comments.getComments() == null || comments.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(comments.getComments());
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }

    }

    /**
     * Collapsed shows the single-line list and a down arrow; expanded shows the full list and an
     * up arrow.
     */
    private void toggleArrow() {

        if (!expanded) { // 收起状态
            singleLineList.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);

            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineList.setVisibility(View.GONE);
            commentsList.setVisibility(View.VISIBLE);

            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }

    }

    @Override
    public void showError() {
        // Refresh is stopped here without checking isRefreshing, unlike showComments.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }

}
