/*
 * Pages between a comments fragment and a questions fragment for one goods id, with tab titles
 * taken from getPageTitle. A question detail fragment is stacked over the tabs in
 * layout_question_detail, and Back removes it again.
 */
package com.mellevan.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.ui.activity.base.BaseActivity;

/**
 * A goods' comments and questions, one tab each, for the goods id of the intent's "goods_id".
 * A tapped question shows its detail over the tabs.
 */
public class GoodsDetailsCommentsActivity extends BaseActivity {

    private String goodsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details_comments;
    }

    @Override
    protected void initData() {
        // A missing extra leaves goodsId null, and every fragment is then made with null.
        goodsId = intent.getStringExtra("goods_id");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewPager pager = findViewById(R.id.pager_comments);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a page not yet in the fragment
                // manager; position 0 is the comments page and 1 is the questions page.
                return position == 0 ? FragmentComments.newInstance(goodsId) : FragmentGoodsQuestionList.newInstance(goodsId);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.comments_tab_comments : R.string.comments_tab_questions);
            }
        });
        ((TabLayout) findViewById(R.id.tab_comments)).setupWithViewPager(pager);
    }

    public void handleQuestionClick() {
        // Each call adds a new detail on top of any earlier one; addToBackStack lets Back remove
        // it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_question_detail, FragmentGoodsQuestionDetail.newInstance(goodsId))
                .addToBackStack(null)
                .commit();
    }
}
