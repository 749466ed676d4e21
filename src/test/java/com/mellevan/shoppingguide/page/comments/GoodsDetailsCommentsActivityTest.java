/*
 * Drives GoodsDetailsCommentsActivity under Robolectric against the stub server, opening it with a
 * goods_id extra and finding each tab's view through the fragment that owns it. Checks poll with
 * waitFor until rows or texts appear, then read the shown TextViews depth-first. The tests cover
 * the comment tags and their expand arrow, goods with no keywords or no comments, opening a
 * question's detail, and an error followed by a retry once the stopped server is restarted.
 */
package com.mellevan.shoppingguide.page.comments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app737723.R;
import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.mellevan.shoppingguide.testing.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {
    /**
     * A JUnit rule, so each test runs with the stub server wrapped around it; a test may stop and
     * restart it.
     */
    @Rule
    public final StubServer server = new StubServer();

    private static GoodsDetailsCommentsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra("goods_id", goodsId);
        return Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    }

    /**
     * Fails the test when no fragment of that type is attached.
     */
    private static View page(GoodsDetailsCommentsActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> texts(View view, List<String> into) {
        // Collects text only from shown TextViews, in depth-first order; hidden branches are still
        // walked but add nothing.
        if (view.isShown() && view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    private static boolean arrowIs(ImageView arrow, int drawable) {
        // Drawables from the same resource share a ConstantState, so equality means the arrow
        // shows that resource.
        return arrow.getDrawable().getConstantState() == arrow.getResources().getDrawable(drawable).getConstantState();
    }

    @Test
    public void commentsShowTagsAndCommentsAndTheArrowExpandsTheTags() {
        View page = page(open("2001"), FragmentComments.class);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // The tags header, five comments and the end text.
        waitFor(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0);
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("质量很好(326)"));
        assertTrue(shown.toString(), shown.contains("质量很好，和图片一样，物流也快，第二天就到了。"));
        // The full tag list holds eight tags.
        assertEquals(8, ((RecyclerView) page.findViewById(R.id.rv_comments)).getAdapter().getItemCount());

        View single = page.findViewById(R.id.rv_single_line_comments);
        View all = page.findViewById(R.id.rv_comments);
        ImageView arrow = page.findViewById(R.id.btn_arrow);
        // Collapsed at first, with one line of tags and a down arrow; each tap flips the line, the
        // full list and the arrow.
        assertTrue(single.isShown() && !all.isShown() && arrowIs(arrow, R.drawable.view_arrow_black_down));
        arrow.performClick();
        assertTrue(!single.isShown() && all.isShown() && arrowIs(arrow, R.drawable.view_arrow_black_up));
        arrow.performClick();
        assertTrue(single.isShown() && !all.isShown() && arrowIs(arrow, R.drawable.view_arrow_black_down));

        // Scrolling to the last adapter item binds the end row, whose text is awaited.
        list.scrollToPosition(6);
        waitFor(() -> texts(page).contains("没有更多评论了"));
    }

    @Test
    public void goodsWithoutKeywordsHasNoTagsAndGoodsWithoutCommentsShowsEmpty() {
        View page = page(open("2003"), FragmentComments.class);
        waitFor(() -> texts(page).contains("没有更多评论了"));
        // Goods without keywords get no tag header, so no arrow is inflated.
        assertNull(page.findViewById(R.id.btn_arrow));
        assertTrue(texts(page).contains("东西不错，就是发货慢了一点。"));

        // A second activity, for goods with no comments, shows the empty status text and no arrow.
        View empty = page(open("2002"), FragmentComments.class);
        String emptyText = RuntimeEnvironment.getApplication().getString(R.string.load_status_empty);
        waitFor(() -> texts(empty).contains(emptyText));
        assertNull(empty.findViewById(R.id.btn_arrow));
    }

    @Test
    public void tappingAQuestionShowsItsDetail() {
        GoodsDetailsCommentsActivity activity = open("2001");
        RecyclerView list = page(activity, FragmentGoodsQuestionList.class).findViewById(R.id.swipe_target);
        // The stub answers with three questions.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).findViewById(R.id.tv_question).performClick();
        // Waits until the detail fragment fills its container after the tap.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_question_detail)
                instanceof FragmentGoodsQuestionDetail);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_question_detail).getView().isShown());
    }

    @Test
    public void failedRequestShowsErrorAndRetryLoadsOnceTheServerIsBack() throws Exception {
        // Stopping before open makes the first requests of both tabs fail.
        server.stop();
        GoodsDetailsCommentsActivity activity = open("2001");
        String error = RuntimeEnvironment.getApplication().getString(R.string.load_status_error);
        View comments = page(activity, FragmentComments.class).findViewById(R.id.load_status_view);
        View questions = page(activity, FragmentGoodsQuestionList.class).findViewById(R.id.load_status_view);
        waitFor(() -> texts(comments).contains(error) && texts(questions).contains(error));

        server.restart();
        // The retry control is taken as the third child of the status view's first child, so this
        // path breaks if that layout changes.
        for (View status : new View[]{comments, questions}) {
            ((ViewGroup) ((ViewGroup) status).getChildAt(0)).getChildAt(2).performClick();
        }
        // Both status views hide once their reload succeeds.
        waitFor(() -> comments.getVisibility() == View.GONE && questions.getVisibility() == View.GONE);
        RecyclerView list = page(activity, FragmentGoodsQuestionList.class).findViewById(R.id.swipe_target);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
