/*
 * Robolectric tests of the rider's message list. A page holds ten messages, newest first, with the
 * time shown as today or yesterday plus the clock time, or as a date for older ones. Long text is
 * held to two lines behind a toggle, and scrolling to the end loads the rest. An empty load and a
 * failed load each show their own text in the empty view.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.qujing.ui.activity.MyMessageActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Riders;

public class MyMessageActivityTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRidersMessagesShowNewestFirstTenAPageWithTheirTimesAndLongTextExpands() {
        Riders.Rider rider = login("13600000011");
        // One day in milliseconds, where the L keeps the product a long.
        long day = 24 * 3600 * 1000L;
        // Ten old messages from nine days back plus three newer ones make 13, so the first page of
        // ten leaves three for the second.
        for (int i = 0; i < 10; i++) {
            backend.messages.send(rider.id, "第" + i + "条", null, new Date(System.currentTimeMillis() - 9 * day));
        }
        backend.messages.send(rider.id, "年审提醒", "请按时年审", new Date(System.currentTimeMillis() - 5 * day));
        Date yesterday = new Date(System.currentTimeMillis() - day);
        backend.messages.send(rider.id, "充值到账", "已到账", yesterday);
        Date now = new Date();
        // Two hundred repeated characters, long enough to need the expand toggle, which short
        // messages keep hidden.
        backend.messages.send(rider.id, "线路调整", new String(new char[200]).replace('\0', '路'), now);
        // Sent to another rider, so it must not appear in this list.
        backend.messages.send(backend.riders.add("13600000012").id, "别人的", "不显示");

        MyMessageActivity activity = start(MyMessageActivity.class);
        ListView list = activity.findViewById(R.id.list_view);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getCount());
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        assertEquals("今天" + time.format(now), text(list.getChildAt(0), R.id.time));
        assertEquals("充值到账", text(list.getChildAt(1), R.id.title));
        assertEquals("昨天" + time.format(yesterday), text(list.getChildAt(1), R.id.time));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 5 * day)),
                text(list.getChildAt(2), R.id.time));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.open_close).getVisibility());

        TextView toggle = list.getChildAt(0).findViewById(R.id.open_close);
        assertEquals("展开", toggle.getText().toString());
        // Collapsed text is held to 2 lines, and expanding lifts the limit to 10000.
        assertEquals(2, ((TextView) list.getChildAt(0).findViewById(R.id.content)).getMaxLines());
        screenshot(activity, "my-messages");
        click(toggle);
        assertEquals("收起", toggle.getText().toString());
        assertEquals(10000, ((TextView) list.getChildAt(0).findViewById(R.id.content)).getMaxLines());
        // Reusing the expanded row for short message 1 must set its toggle back to hidden.
        View reused = list.getAdapter().getView(1, list.getChildAt(0), list);
        assertEquals(View.GONE, reused.findViewById(R.id.open_close).getVisibility());

        // Selecting the last row loads the next page, bringing the count to 13.
        list.setSelection(9);
        waitUntil(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void leavingBeforeTheMessagesAnswerIsQuiet() throws InterruptedException {
        login("13600000014");
        answeredAfter(() -> destroyed(start(MyMessageActivity.class)));
    }

    @Test
    public void aRiderWithoutMessagesSeesTheEmptyView() {
        login("13600000013");
        MyMessageActivity activity = start(MyMessageActivity.class);
        TextView empty = activity.findViewById(R.id.empty_message);
        waitUntil(() -> "暂无消息".equals(empty.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_image).getVisibility());
    }

    @Test
    public void withTheNetworkDownTheListSaysItFailed() {
        login("13600000014");
        networkDown();
        MyMessageActivity activity = start(MyMessageActivity.class);
        TextView empty = activity.findViewById(R.id.empty_message);
        waitUntil(() -> "获取消息列表失败".equals(empty.getText().toString()));
    }
}
