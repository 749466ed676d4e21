/*
 * Checks the share screen that the detail screen opens, reaching it through the real detail flow.
 * The `share` helper builds the detail screen with `GoodsDetailActivityTest.open`, taps its share
 * button, checks where the started intent points, and builds the share screen from that same
 * intent. The tests read the poster fragment from its frame to check which layout was picked for
 * the picture count. They compare the QR picture against the error drawable and check that saving
 * writes a file and adds a share record that the history request returns.
 */
package com.mellevan.shoppingguide.page.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app737723.R;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.mellevan.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.mellevan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.mellevan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.mellevan.shoppingguide.page.detail.fragment.SharePoster;
import com.mellevan.shoppingguide.page.detail.share.ShareRecordRequest;
import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareActivityTest {
    @Rule
    public final StubServer server = new StubServer();

    /** The share screen the goods' detail screen opens from its share button. */
    private static GoodsShareActivity share(String id) {
        // Reuses the detail test's `open`, so the detail has arrived before the share button is
        // tapped.
        GoodsDetailActivity detail = GoodsDetailActivityTest.open(id);
        detail.findViewById(R.id.btn_goods_detail_share).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Fails early if the share button starts any screen other than the share screen, before
        // that screen is built from the intent.
        assertEquals(GoodsShareActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
    }

    private static Fragment poster(GoodsShareActivity activity) {
        // The poster layout is whichever fragment holds the poster frame; its class says which
        // picture-count variant was chosen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_goods_share_poster);
    }

    private static Drawable.ConstantState qr(GoodsShareActivity activity) {
        // Poster fragments are reached through `SharePoster`, so this works for any variant; the
        // `ConstantState` is returned because two drawables loaded from the same resource share
        // it, which makes them comparable with `assertEquals`.
        return ((SharePoster) poster(activity)).getImgQrShare().getDrawable().getConstantState();
    }

    @Test
    public void posterFollowsThePictureCountWithTheQrCodeOfTheLink() {
        GoodsShareActivity five = share("2001");
        assertTrue(poster(five) instanceof PosterFiveFragment);
        // The state of the error QR drawable is the reference: a poster whose link has a QR code
        // must differ from it.
        Drawable.ConstantState error = five.getResources().getDrawable(R.drawable.view_error_qr).getConstantState();
        assertNotEquals(error, qr(five));
        // Three pictures and no link: the three-picture poster with the error QR picture.
        GoodsShareActivity three = share("2003");
        assertTrue(poster(three) instanceof PosterThreeFragment);
        assertEquals(error, qr(three));
    }

    @Test
    public void saveWritesThePosterAndRecordsTheShare() {
        GoodsShareActivity one = share("2002");
        // Goods 2002 gets the one-picture poster.
        assertTrue(poster(one) instanceof PosterOneFragment);
        one.findViewById(R.id.btn_goods_share_save).performClick();
        // The saved poster lands under external storage as "image/share_<goods id>.webp"; a length
        // above zero shows the file was written, not just created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "image/share_2002.webp").length() > 0);
        // Recording the share is a separate request, so the test waits until the newest history
        // record, the first in the list, is goods 2002.
        StubServer.waitFor(() -> {
            List<ShareHistoryListResponse.ShareRecord> history = StubServer.await(
                    new ShareRecordRequest().fetchShareHistory(one, "", "", 1)).getData().getList();
            return history.get(0).getGoodsid().equals("2002");
        });
    }
}
