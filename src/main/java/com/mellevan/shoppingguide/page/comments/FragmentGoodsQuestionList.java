/*
 * Shows the question-and-answer list for a product inside a GoodsDetailsCommentsActivity. initView
 * reads tbId from the arguments, wires pull-to-refresh and retry to requestQuestions, sets up the
 * adapter and starts a first load through QuestionListPresenter. The presenter answers through
 * showQuestions or showError, which switch the LoadStatusView and stop any refresh. It reuses the
 * same layout resource and view ids as the comments fragment.
 */
package com.mellevan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.mellevan.shoppingguide.page.comments.contract.QuestionListContract;
import com.mellevan.shoppingguide.page.comments.presenter.QuestionListPresenter;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.List;

/**
 * 商品问答列表
 */
public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionListContract.View {

    /**
     * Argument key used by newInstance and parseArguments; tbId reaches the presenter only if both
     * agree.
     */
    public static String tbIdKey = "tbID";
    ///////////////////////////////////////////////////////////////////////////
    // 数据
    ///////////////////////////////////////////////////////////////////////////
    private String tbId;


    private GoodsDetailsCommentsActivity activity;

    ///////////////////////////////////////////////////////////////////////////
    // 控件
    ///////////////////////////////////////////////////////////////////////////
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private GoodsQEListAdapter qeListAdapter;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return newPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {

        FragmentGoodsQuestionList questionFragment = new FragmentGoodsQuestionList();

        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);

        questionFragment.setArguments(args);
        return questionFragment;

    }

    private void parseArguments(Bundle args) {

        if (args != null) {
            tbId = args.getString(tbIdKey);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cast the host, so any other activity type throws
        // ClassCastException, and activity is cleared again in onDetach.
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

    protected QuestionListPresenter newPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    /**
     * Order matters: arguments are parsed before the first request so tbId is set, and the adapter
     * is bound before data can arrive.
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
        swipeToLoadLayout.setOnRefreshListener(() -> requestQuestions());
        // 加载失败重试
        load_status_view.setRetryClickListener(view -> requestQuestions());

        qeListAdapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(qeListAdapter);

        // Any child click, at any position, calls handleQuestionClick on the host without passing
        // the item or position.
        qeListAdapter.setOnItemChildClickListener((adapter, view, position) -> activity.handleQuestionClick());
        requestQuestions();
    }

    /**
     * Passes the cast activity field as context, which is null after onDetach.
     */
    private void requestQuestions() {
        ((QuestionListPresenter) getPresenter()).loadQuestions(activity, tbId);
    }

    @Override
    public void showQuestions(List<GoodsQuestionBean> questions) {

        load_status_view.showContent();

        // Stops the spinner only if a pull-to-refresh started this load.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        // Null or empty results keep the adapter's previous data and switch to the empty view
        // after showContent.
        if (questions == null || questions.isEmpty()) {
            load_status_view.showEmpty();
        } else {
            qeListAdapter.setNewData(questions);
        }

    }

    @Override
    public void showError() {
        // Refresh is stopped without checking isRefreshing, unlike showQuestions.
        swipeToLoadLayout.setRefreshing(false);
        load_status_view.showError();
    }

}
