/*
 * Tests the share requests against the stub server's data. The `history` helper turns a shown
 * status text into a status code with `OrderStatusConverter`, fetches one page with
 * `ShareRecordRequest`, and waits for the result through `StubServer.await`. The tests check the
 * status filter, the date filter, the paging, and that a picture saved with `SharePicSaver` tops
 * the history. The last test checks that the share config comes from the server.
 */
package com.mellevan.shoppingguide.page.detail.share;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.mellevan.shoppingguide.page.detail.util.OrderStatusConverter;

import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.mellevan.shoppingguide.testing.StubServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareRequestsTest {
    @Rule
    public final StubServer server = new StubServer();
    /**
     * The application context serves every request; these requests need no activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShareRecordRequest records = new ShareRecordRequest();

    private List<ShareHistoryListResponse.ShareRecord> history(String statusText, String date, int pageNo) {
        // The filter list holds texts, not codes, so each one passes through the converter; an
        // empty text gives the status that lists everything, as the test below shows.
        String status = OrderStatusConverter.toStatusCode(statusText);
        // `await` blocks until the request completes and returns its response;
        // `getData().getList()` is the single page asked for.
        return await(records.fetchShareHistory(context, status, date, pageNo)).getData().getList();
    }

    private static List<String> goodsIds(List<ShareHistoryListResponse.ShareRecord> page) {
        List<String> ids = new ArrayList<>();
        for (ShareHistoryListResponse.ShareRecord record : page) {
            ids.add(record.getGoodsid());
        }
        return ids;
    }

    @Test
    public void historyIsFilteredByTheChosenStatusAndPaged() {
        List<String> filters = records.getStatusFilters();
        // "paid" is the fourth filter; the data holds eight paid records, newest first.
        List<ShareHistoryListResponse.ShareRecord> paid = history(filters.get(3), "", 1);
        assertEquals(8, paid.size());
        for (ShareHistoryListResponse.ShareRecord record : paid) {
            assertEquals("HAS_PAID", record.getStatus());
        }
        // Newest first means goods ids descend; the ids missing from the run, such as 1012 or
        // 1009, are records with other statuses.
        assertEquals(List.of("1014", "1013", "1011", "1010", "1008", "1007", "1005", "1002"), goodsIds(paid));
        // "all" and an unknown (empty) status both list everything, ten to a page.
        assertEquals(10, history(filters.get(0), "", 1).size());
        // Page 1 of everything holds ten records and page 2 the remaining four, 1004 down to 1001,
        // so the stub data holds fourteen records in all.
        assertEquals(List.of("1004", "1003", "1002", "1001"), goodsIds(history("", "", 2)));
        // The date narrows by its prefix: the settled records of December.
        assertEquals(List.of("1012", "1006"), goodsIds(history(filters.get(1), "2026-12", 1)));
    }

    @Test
    public void savedSharePictureShowsInTheHistory() {
        // The last two "1" arguments and the picture link are passed as they stand; only the goods
        // id 2001 is checked afterwards.
        await(new SharePicSaver().saveSharePic(context, "share text", "2001", "http://pic/1.png", "1", "1"));
        List<ShareHistoryListResponse.ShareRecord> all = history(records.getStatusFilters().get(0), "", 1);
        assertEquals("2001", all.get(0).getGoodsid());
        // Adding a record does not grow the page beyond ten: the new record pushes the oldest one
        // onto page 2.
        assertEquals(10, all.size());
    }

    @Test
    public void shareConfigComesFromTheServer() {
        String config = await(new ShareConfigFetcher().fetchShareConfig(context)).getData();
        // The config text is also the assertion message, so a failure shows what the server
        // returned.
        assertTrue(config, config.contains("share_template"));
    }
}
