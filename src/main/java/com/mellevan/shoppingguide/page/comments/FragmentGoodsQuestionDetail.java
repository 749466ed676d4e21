/*
 * Fragment that inflates a question-detail layout inside a GoodsDetailsCommentsActivity;
 * newInstance stores a tbId under tbIdKey, onAttach casts and keeps the host, and onDetach clears
 * it.
 */
package com.mellevan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BaseMvpPresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {

    public static String tbIdKey = "tbID";

    private GoodsDetailsCommentsActivity activity;

    @Override
    protected BaseMvpPresenter createPresenter() {
        // This fragment uses the plain generic BaseMvpPresenter rather than a dedicated presenter
        // subclass.
        return new BaseMvpPresenter<>();
    }

    public static FragmentGoodsQuestionDetail newInstance(String tbId) {

        FragmentGoodsQuestionDetail questionDetailFragment = new FragmentGoodsQuestionDetail();

        Bundle args = new Bundle();
        args.putString(tbIdKey, tbId);

        questionDetailFragment.setArguments(args);
        return questionDetailFragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity type.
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
        // Cleared on detach so the fragment holds no reference to a departed activity.
        activity = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {

    }

}
