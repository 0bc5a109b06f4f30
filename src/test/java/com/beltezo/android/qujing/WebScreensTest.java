/*
 * Robolectric tests of two web-view screens. NewsWebviewActivity is started from a plain host
 * activity through its build helper. It is checked for its toolbar title, the URL it loads, tel:
 * links handed to a dialer, and back presses that step through history before finishing.
 * ZiyingWebviewActivity is built directly from an intent carrying title and url extras.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.beltezo.android.qujing.ui.activity.NewsWebviewActivity;
import com.beltezo.android.qujing.ui.activity.ZiyingWebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebScreensTest extends AppTestBase {

    @Test
    public void aPageOpensWithItsTitleDialsAndGoesBackInItsHistory() {
        Activity host = start(Activity.class);
        NewsWebviewActivity.build(host, "https://h5.example/news/1.html", "新线路开通");
        // build only starts an intent from host, so the screen under test is taken from what host
        // started.
        NewsWebviewActivity news = next(host);
        WebView web = news.findViewById(R.id.webview);
        assertEquals("新线路开通", news.toolbar_title.getText().toString());
        assertEquals("https://h5.example/news/1.html", shadowOf(web).getLastLoadedUrl());

        // Returning true means the web view does not load the tel: link itself; the activity sends
        // a dial intent carrying the same URI instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0874-12345"));
        Intent dial = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0874-12345", dial.getDataString());

        // Two history entries make canGoBack true, so the first back press goes back one page
        // instead of closing the screen.
        shadowOf(web).pushEntryToHistory("https://h5.example/news/1.html");
        shadowOf(web).pushEntryToHistory("https://h5.example/news/2.html");
        news.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(news.isFinishing());
        // After the first goBack, only one entry is left, so this press finishes the activity.
        news.onBackPressed();
        assertTrue(news.isFinishing());
    }

    @Test
    public void theShopOpensFromItsExtras() {
        // setup runs the activity through create, start and resume, so the title is set and the
        // page loaded before the assertions.
        ZiyingWebviewActivity shop = Robolectric.buildActivity(ZiyingWebviewActivity.class,
                new Intent().putExtra("title", "自营商城").putExtra("url", "https://mall.example/list")).setup().get();
        assertEquals("自营商城", shop.toolbar_title.getText().toString());
        assertEquals("https://mall.example/list", shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
