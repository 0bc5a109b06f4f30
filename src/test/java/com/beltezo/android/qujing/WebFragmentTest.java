/*
 * Robolectric tests of the news tab's web view. Each test sets the shared backend's hotNewsUrl
 * content entry, opens the tab through newsPage and compares the URL the web view last loaded. The
 * entry's earlier value is put back in finally, so tests that run afterwards see the original
 * content. The first test also checks the download listener. The second checks that an empty entry
 * and a missing entry both end on FALLBACK.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltezo.android.qujing.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebFragmentTest extends AppTestBase {

    /**
     * The page expected when hotNewsUrl is the empty string or is absent.
     */
    private static final String FALLBACK = "https://newsdata.peopletech.cn/list/kxoq0348/categoryList";

    /**
     * Set by each newsPage call, so a test can reach the last opened web view's shadow afterwards,
     * as the download check does.
     */
    private static WebView web;

    /** Opens the news tab and waits for the page it loads. */
    private static String newsPage() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_news));
        web = main.findViewById(R.id.web);
        // The web view only gets a URL once the news address has been looked up, so the test polls
        // the shadow instead of reading it at once.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The title view sits two parents above the web view, in the tab's own layout.
        assertEquals("新闻热点", ((TextView) ((View) web.getParent().getParent()).findViewById(R.id.tv_title)).getText().toString());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theNewsTabLoadsTheHotNewsAddress() {
        // The value is a JSON string literal, quotes included, and put returns the old entry so
        // finally can restore it.
        Object url = backend.content.put("hotNewsUrl", "\"https://news.transit.example/qujing/hot.html\"");
        try {
            assertEquals("https://news.transit.example/qujing/hot.html", newsPage());
            // A download that no app here can open is left alone.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // With checkActivities(true), Robolectric throws when startActivity finds no matching
            // activity. The call therefore passes only if the listener does not let that failure
            // escape.
            shadowOf(web).getDownloadListener().onDownloadStart("https://news.transit.example/app.apk", "", "", "application/vnd.android.package-archive", 1);
        } finally {
            backend.content.put("hotNewsUrl", url);
        }
    }

    @Test
    public void anEmptyAddressOrAFailureLoadsTheFallbackPage() {
        Object url = backend.content.put("hotNewsUrl", "");
        try {
            assertEquals(FALLBACK, newsPage());
            // The second call covers the key being missing rather than empty.
            backend.content.remove("hotNewsUrl");
            assertEquals(FALLBACK, newsPage());
        } finally {
            backend.content.put("hotNewsUrl", url);
        }
    }
}
