/*
 * Drives the goods detail screen end to end against the stub server. Each test goes through
 * `open`, which starts the screen from the intent the router builds and waits until the detail
 * list has an adapter. The `row` and `rows` helpers then build list rows straight from that
 * adapter, so they do not depend on what the screen has laid out. The tests cover the picture
 * pager and its dots, the module rows for several goods ids, taps that start other screens, and
 * the error panel with retry. The `server` rule is shared by all tests; stopping and restarting it
 * is how the failure test works.
 */
package com.mellevan.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.model.IntentGoodsDetailBean;
import com.mellevan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.mellevan.shoppingguide.testing.StubServer;
import com.mellevan.shoppingguide.util.router.GoodsDetailRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @Rule
    public final StubServer server = new StubServer();

    /** The detail screen the router opens for the goods, once its detail has arrived. */
    static GoodsDetailActivity open(String id) {
        // A plain, set-up host activity is needed because the router starts the screen from a
        // context; the shadow of that host keeps the started intent so it can be replayed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        GoodsDetailRouter.navigateToDetail(host, bean);
        // Takes the intent the router started, so the detail screen gets exactly the extras the
        // router put on it rather than ones the test built itself.
        Intent intent = shadowOf(host).getNextStartedActivity();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // An adapter on the list is the sign that the detail response has been handled; without
        // this wait the callers would read an empty list.
        StubServer.waitFor(() -> list(activity).getAdapter() != null);
        return activity;
    }

    /**
     * The one lookup for the detail list, used by `row`, `rows` and the waits on its adapter.
     */
    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_goods_detail);
    }

    /** The row at the position as the list's adapter makes and binds it. */
    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // The view type is asked for the same position and passed to `createViewHolder`, so the
        // holder class matches the module at that position; binding then fills it as the screen
        // would.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> rows(Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) {
            // Each row is named by its holder's simple class name, so a test can check the order
            // and kind of modules without knowing their content.
            names.add(row(activity, i).getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void detailShowsPicturesWithDotsAndItsModules() {
        GoodsDetailActivity activity = open("2001");
        ViewPager pager = activity.findViewById(R.id.pager_goods_detail_pics);
        ViewGroup dots = activity.findViewById(R.id.layout_goods_detail_dots);
        // Goods 2001 serves five pictures, so the pager and the dot row both hold five.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        pager.setCurrentItem(2);
        // Only the dot of the current page is drawn wider: after moving to page 2, dot 2 is wider
        // than dot 0, and dot 3 keeps the same width as dot 0.
        assertTrue(dots.getChildAt(2).getLayoutParams().width > dots.getChildAt(0).getLayoutParams().width);
        assertEquals(dots.getChildAt(0).getLayoutParams().width, dots.getChildAt(3).getLayoutParams().width);
        assertEquals(List.of("GoodsDetailModule5Graphic2", "GoodsDetailModule5Graphic2", "GoodsDetailModule5Graphic2",
                "GoodsDetailModuleCommonts", "GoodsDetailModule6HotSale1Title", "GoodsDetailModule6HotSale2"), rows(activity));
        // The second detail picture is the known placeholder: its row collapses, the others don't.
        assertEquals(0, row(activity, 1).itemView.findViewById(R.id.item_graphic_pic).getLayoutParams().height);
        // Row 0 holds a real picture and keeps a positive height, unlike the placeholder row
        // checked just above.
        assertTrue(row(activity, 0).itemView.findViewById(R.id.item_graphic_pic).getLayoutParams().height > 0);
        // In the order listed above, row 3 is the comments module; goods 2001 has comments, so its
        // content layout is shown.
        assertEquals(View.VISIBLE, row(activity, 3).itemView.findViewById(R.id.layout_content).getVisibility());
        // A detail picture of unknown width (0) keeps its own height.
        assertEquals(300, row(open("2004"), 1).itemView.findViewById(R.id.item_graphic_pic).getLayoutParams().height);

        // Goods without comments: the no-comments view; a module the app doesn't know: an empty row.
        assertEquals(View.VISIBLE, row(open("2002"), 1).itemView.findViewById(R.id.layout_no_comments).getVisibility());
        // Goods 2003 starts with a module the adapter has no type for, and it falls back to the
        // empty holder.
        assertEquals("GoodsDetailModuleEmptyVH", rows(open("2003")).get(0));
    }

    @Test
    public void commentsModuleOpensTheGoodsComments() {
        GoodsDetailActivity activity = open("2001");
        // Row 3 is the comments module in 2001's row order; its "all" text is what starts the
        // comments screen.
        row(activity, 3).itemView.findViewById(R.id.tv_commonts_all).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsCommentsActivity.class.getName(), opened.getComponent().getClassName());
        // The comments screen gets the goods id as a plain string extra under "goods_id".
        assertEquals("2001", opened.getStringExtra("goods_id"));
    }

    @Test
    public void tappingHotGoodsOpensItsDetail() {
        GoodsDetailActivity activity = open("2002");
        // For goods 2002 the hot-sale grid is row 3.
        RecyclerView.ViewHolder hot = row(activity, 3);
        // The row is built outside the list and never attached, so it is measured at 720 px wide
        // and laid out by hand; without this the nested grid has no children and `getChildAt`
        // would return null.
        hot.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        hot.itemView.layout(0, 0, 720, hot.itemView.getMeasuredHeight());
        RecyclerView grid = hot.itemView.findViewById(R.id.recycler_goods_detail_hot_sale);
        // Taps the second goods of the grid, which is goods 2003, as the assertion below expects.
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The hot goods opens another detail screen, carrying its bean under the same `KEY_GOODS`
        // extra the router uses.
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) opened.getSerializableExtra(GoodsDetailActivity.KEY_GOODS);
        assertEquals("2003", bean.getId());
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoadsOnceServerIsBack() throws Exception {
        // With the server stopped before the screen is built, the first detail request fails.
        server.stop();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId("2001");
        // The screen is built from a hand-made intent here, because `open` would wait for a detail
        // that cannot arrive.
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra(GoodsDetailActivity.KEY_GOODS, bean)).setup().get();
        ViewGroup status = activity.findViewById(R.id.load_status_goods_detail);
        ArrayList<View> found = new ArrayList<>();
        // The retry control is found by its shown text, taken from the app's own string resource,
        // so the search follows the locale of that resource.
        status.findViewsWithText(found, activity.getString(R.string.load_status_retry), View.FIND_VIEWS_WITH_TEXT);
        View retry = found.get(0);
        // The retry is already found but becomes visible only once the failed request has been
        // handled, so the test waits for it before acting.
        StubServer.waitFor(retry::isShown);
        server.restart();
        retry.performClick();
        // The retried request has loaded the detail once the list has an adapter; only then is the
        // status panel expected to be gone.
        StubServer.waitFor(() -> list(activity).getAdapter() != null);
        assertEquals(View.GONE, status.getVisibility());
    }
}
