/*
 * Opens CommonDsWebviewActivity through its build helper from a bare host activity. It drives the
 * page's bridge calls with page() and reads back the JavaScript the activity evaluates. open()
 * must run first in each test, since it sets h5 and web and fires onPageFinished for the loaded
 * URL. The tests cover the title bar, dialling, logging in, going back and two payment paths.
 */
package com.beltezo.android.qujing;

import static com.beltezo.android.qujing.ChargeWebviewActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltezo.android.qujing.ui.activity.CommonDsWebviewActivity;
import com.beltezo.android.qujing.ui.activity.LoginActivity;

import org.junit.Test;

import backend.Riders;
import backend.Wallets;
import wendu.ds.DWebView;

public class CommonDsWebviewActivityTest extends AppTestBase {

    private CommonDsWebviewActivity h5;
    private DWebView web;

    private void open(boolean showTitle) {
        Activity host = start(Activity.class);
        // Passes the URL, the title, false and whether the title bar shows.
        CommonDsWebviewActivity.build(host, "https://h5.example/bus.html", "包车", false, showTitle);
        h5 = next(host);
        web = h5.findViewById(R.id.web);
        assertEquals("https://h5.example/bus.html", shadowOf(web).getLastLoadedUrl());
        // Firing page-finished for the page's own URL is what makes the activity inject
        // getHttpInfo.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/bus.html");
    }

    private String js() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void thePageLogsInDialsAndCloses() throws Exception {
        open(true);
        assertEquals(View.VISIBLE, h5.toolbar.getVisibility());
        assertEquals("包车", h5.toolbar_title.getText().toString());
        // The first 36 characters end at an empty rider slot, because nobody is logged in yet.
        assertEquals("getHttpInfo.apply(window,[\"1.0.0\",\"\"", js().substring(0, 36));
        assertTrue(IntegralCenterWebActivityTest.locates(web, "https://h5.example/"));
        assertFalse(IntegralCenterWebActivityTest.locates(web, "https://elsewhere.example/"));
        screenshot(h5, "h5");

        page(web, "callPhoneAction", "\"0874-12345\"");
        Intent dial = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0874-12345", dial.getDataString());

        page(web, "loginAction", null);
        LoginActivity login = next(h5);
        logIn(login, "13900000041");
        String rider = backend.riders.byMobile("13900000041").id;
        // After the login screen completes, the page is given its info again, now with the rider's
        // id.
        assertTrue(js(), js().startsWith("getHttpInfo.apply(window,[\"1.0.0\",\"" + rider + "\""));

        page(web, "backAction", null);
        assertTrue(h5.isFinishing());
    }

    @Test
    public void thePagePaysAndHearsTheResult() throws Exception {
        Riders.Rider rider = login("13900000042");
        // Gives the logged-in rider order H100 of 12 for the page to pay.
        backend.wallets.of(rider.id).orders.add(new Wallets.Order("H100", 12));
        open(false);
        assertEquals(View.GONE, h5.toolbar.getVisibility());

        page(web, "payAction", "{\"orderNumber\":\"H100\",\"orderAmount\":\"12\",\"payType\":\"wxpay\",\"thisTitle\":\"包车\"}");
        // The wxpay path stops at the toast when WeChat is not installed.
        assertEquals("您还没有安装微信，请先安装微信", lastToast());

        page(web, "payAction", "{\"orderNumber\":\"H100\",\"orderAmount\":\"12\",\"payType\":\"aliPay\",\"thisTitle\":\"包车\"}");
        waitUntil(() -> js().startsWith("payResult"));
        // The activity hands the rider id, order, amount, status "5000", pay type and title back
        // to the page's payResult.
        assertEquals("payResult.apply(window,[\"" + rider.id + "\",\"H100\",\"12\",\"5000\",\"aliPay\",\"包车\"])", js());
        assertEquals("支付失败，请稍后再试", lastToast());
    }
}
