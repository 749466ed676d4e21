/*
 * Tests NineGatherGoodsListActivity built directly from the intent_tag and intent_title extras,
 * against the server. open and goods are package-private, so IndexNineNewFragmentTest reuses them
 * to open the same screen. Each test waits for the list's adapter, which it treats as the sign the
 * goods have loaded. The tests then check the title bar, the rows, the detail launch, pull to
 * refresh, back, and the float button.
 */
package com.mellevan.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.page.detail.GoodsDetailActivity;
import com.mellevan.shoppingguide.testing.StubServer;
import com.mellevan.shoppingguide.util.dimen.DensityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {
    @Rule
    public final StubServer server = new StubServer();

    static NineGatherGoodsListActivity open(String tag, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_tag", tag).putExtra("intent_title", title);
        // setup() runs the activity through create, start and resume, so the screen exists on
        // return, but its goods may still be on the way.
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    static RecyclerView goods(NineGatherGoodsListActivity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    @Test
    public void showsTheGoodsOfItsTagAndOpensTheirDetail() {
        NineGatherGoodsListActivity activity = open("food", "美食零食");
        StubServer.waitFor(() -> goods(activity).getAdapter() != null);
        assertEquals("美食零食", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        // The title bar's top padding must equal the status bar height given by DensityUtil,
        // exactly.
        assertEquals(DensityUtil.getStatusBarHeight(), activity.findViewById(R.id.ll_title_bar).getPaddingTop());
        assertEquals(3, goods(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        // Row 1 of the food tag is expected to open goods 9005.
        goods(activity).getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) opened.getSerializableExtra(GoodsDetailActivity.KEY_GOODS);
        assertEquals("9005", bean.getId());

        // Pull to refresh loads again and ends refreshing; back closes the screen.
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        StubServer.waitFor(() -> !swipe.isRefreshing());
        // The back view finishes the activity, and isFinishing is already true right after the
        // click.
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatButtonShowsThePositionPastTheFirstGoodsAndGoesBackToTop() {
        NineGatherGoodsListActivity activity = open("home", "居家百货");
        StubServer.waitFor(() -> goods(activity).getAdapter() != null);
        View floatButton = activity.findViewById(R.id.relative_float_btn);
        // Scrolling 10000 px reaches the last of the 7 rows in one step, so the float button
        // already reads 7 of 7 without a wait. The to-top tap hides it at once (INVISIBLE, not
        // GONE), and the wait then covers the scroll back up.
        goods(activity).scrollBy(0, 10000);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        assertEquals(View.INVISIBLE, floatButton.getVisibility());
        StubServer.waitFor(() -> !goods(activity).canScrollVertically(-1));
    }
}
