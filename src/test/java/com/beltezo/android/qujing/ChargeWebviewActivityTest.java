/*
 * Checks the recharge screen and the WeChat pay result against the test backend: a bridge call
 * "pay" orders the chosen amount through the chosen channel, and the result the entry activity
 * receives reaches both the recharge screen and the generic web screen. page() calls the bridge
 * object directly, as the page script would, and weChatAnswers() builds the intent the WeChat app
 * would send.
 */
package com.beltezo.android.qujing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.ui.activity.ChargeWebviewActivity;
import com.beltezo.android.qujing.ui.activity.CommonDsWebviewActivity;
import com.beltezo.android.qujing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Riders;
import backend.Wallets;
import wendu.ds.DWebView;

public class ChargeWebviewActivityTest extends AppTestBase {

    /** The page calls the bridge, as its script would. */
    static void page(DWebView web, String method, String argument) throws Exception {
        ((DWebView) shadowOf(web).getJavascriptInterface("_dsbridge")).call(method, argument);
        // Idling runs what the bridge method posts to the main thread before the test asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** WeChat starts its entry activity with the pay result, as the WeChat app does. */
    private static void weChatAnswers(int errCode) {
        // Only errCode is set; toBundle writes the response into the extras the SDK reads back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", sender = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_appPackage", sender)
                // the checksum WeChat computes, with the SDK's own function
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0, sender));
        // setup runs onCreate, which handles the intent, broadcasts and finishes.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void rechargesTheChosenAmountThroughWeChatOrAlipay() throws Exception {
        // The wallet's order list is taken before any payment and read by index afterwards: index
        // 0 is the wx order, index 1 the ali order.
        List<Wallets.Order> orders = backend.wallets.of(login("13900000031").id).orders;
        ChargeWebviewActivity charge = start(ChargeWebviewActivity.class);
        DWebView web = charge.findViewById(R.id.web_view);
        page(web, "pay", "{\"chargeMoney\":\"20\",\"pay_type\":\"wx\"}");
        // The wx payment ends in this toast, yet the order for 20 was already created on the
        // backend.
        waitUntil(() -> "您还没有安装微信，请先安装微信".equals(lastToast()));
        assertEquals(20, orders.get(0).amount, 0);

        page(web, "pay", "{\"chargeMoney\":\"50\",\"pay_type\":\"ali\"}");
        // The ali channel shows a progress dialog while the order request runs, and hides it once
        // payment fails.
        assertTrue(lastDialog().isShowing());
        waitUntil(() -> "支付失败".equals(lastToast()));
        assertEquals(50, orders.get(1).amount, 0);
        assertFalse(lastDialog().isShowing());
        screenshot(charge, "charge");

        // An order the server refuses says so and stops the spinner.
        String rider = BusSharePre.getUserId();
        // An unknown user id makes the backend refuse the order, and its message comes back as the
        // toast; the real id is restored afterwards.
        BusSharePre.setUserId("gone");
        page(web, "pay", "{\"chargeMoney\":\"20\",\"pay_type\":\"ali\"}");
        waitUntil(() -> "用户未登录".equals(lastToast()));
        assertFalse(lastDialog().isShowing());
        BusSharePre.setUserId(rider);

        // The refused order added nothing, and a page from another host adds nothing either and
        // shows no dialog, so two orders remain.
        web.loadUrl("https://other.example/charge.html");
        page(web, "pay", "{\"chargeMoney\":\"20\",\"pay_type\":\"ali\"}");
        assertFalse(lastDialog().isShowing());
        assertEquals(2, orders.size());
    }

    @Test
    public void weChatsAnswerReachesBothPayScreens() {
        Riders.Rider rider = login("13900000032");
        ChargeWebviewActivity charge = start(ChargeWebviewActivity.class);
        // A second listener: the generic web screen, whose DWebView receives the result through
        // callHandler.
        DWebView h5 = Robolectric.buildActivity(CommonDsWebviewActivity.class,
                new Intent().putExtra("url", "https://h5.example/bus.html")).setup().get().findViewById(R.id.web);
        // -2 is ERR_USER_CANCEL, -1 falls to the failed branch and 0 is ERR_OK; each reaches the
        // web page as its own code string, and only success finishes the recharge screen.
        weChatAnswers(-2);
        assertTrue(shadowOf(h5).getLastEvaluatedJavascript().contains("\"6001\""));
        assertFalse(charge.isFinishing());
        weChatAnswers(-1);
        assertTrue(shadowOf(h5).getLastEvaluatedJavascript().contains("\"5000\""));
        weChatAnswers(0);
        // callHandler writes the arguments as a JSON array, so the rider's id is the first
        // argument passed to payResult.
        assertTrue(shadowOf(h5).getLastEvaluatedJavascript().startsWith("payResult.apply(window,[\"" + rider.id + "\""));
        assertTrue(shadowOf(h5).getLastEvaluatedJavascript().contains("\"9000\""));
        assertTrue(charge.isFinishing());
        assertEquals("支付成功", lastToast());
    }
}
