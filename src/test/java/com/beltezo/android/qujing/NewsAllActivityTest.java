/*
 * Checks that the all-news list loads ten items a page and fetches the next page once the last row
 * is selected. It also checks that tapping an item opens its page with the item's url and title
 * and records one read on the backend.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.beltezo.android.qujing.ui.activity.NewsAllActivity;

import org.junit.Test;

public class NewsAllActivityTest extends AppTestBase {

    @Test
    public void allNewsComeTenAPageAndATapOpensTheItem() {
        NewsAllActivity news = start(NewsAllActivity.class);
        ListView list = news.findViewById(R.id.list_view);
        // The wait also requires the third row's image, so the first page is fully drawn before
        // the count and screenshot.
        waitUntil(() -> list.getChildCount() > 2 && ((ImageView) list.getChildAt(2).findViewById(R.id.iv)).getDrawable() != null);
        assertEquals(10, list.getAdapter().getCount());
        screenshot(news, "news-all");

        // Selecting the tenth row triggers the next page, and the backend holds twelve items, so
        // the count grows from 10 to 12.
        list.setSelection(9);
        waitUntil(() -> list.getAdapter().getCount() == 12);
        list.setSelection(11);
        list.performItemClick(null, 11, 11);
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals("https://h5.transit-portal.example/qujing/newthings/newthings.html?id=101", page.getStringExtra("url"));
        assertEquals("曲靖公交App新版上线", page.getStringExtra("title"));
        // The read is counted asynchronously, so the test polls until item 101 shows exactly one
        // read.
        waitUntil(() -> Integer.valueOf(1).equals(backend.contents.reads.get("101")));
    }
}
