/*
 * Robolectric tests of the first-run consent dialog that GuideActivity shows. Both agreement boxes
 * must be ticked before the confirm button closes it. After that the installed version is stored
 * as the consent mark, a device id is made, and the startup answer decides whether SplashActivity
 * or MainActivity follows. The tests share the fake backend and BusSharePre state from
 * AppTestBase, so a test that edits backend content puts it back in a finally block.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.ui.activity.CloudCardActivity;
import com.beltezo.android.qujing.ui.activity.CommonDsWebviewActivity;
import com.beltezo.android.qujing.ui.activity.GuideActivity;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wendu.ds.DWebView;

public class GuideActivityTest extends AppTestBase {

    /**
     * Ticks both agreement boxes before pressing confirm, because confirm with a box unticked
     * leaves the dialog open and shows a toast, as the first test shows.
     */
    private static void agree(Dialog dialog) {
        dialog.findViewById(R.id.xieyi_fl).performClick();
        dialog.findViewById(R.id.yinsi_fl).performClick();
        dialog.findViewById(R.id.do_it).performClick();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensTheSplash() throws Exception {
        GuideActivity guide = start(GuideActivity.class);
        Dialog dialog = lastDialog();
        assertTrue(dialog.isShowing());

        // Only the first box is ticked here, so confirm must be refused and the dialog must stay
        // showing.
        dialog.findViewById(R.id.xieyi_fl).performClick();
        dialog.findViewById(R.id.do_it).performClick();
        assertEquals("请先勾选同意用户协议和隐私政策", lastToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.yinsi_fl).performClick();
        dialog.findViewById(R.id.do_it).performClick();
        assertFalse(dialog.isShowing());
        // The consent mark is the installed versionName, read from the package manager, not a
        // plain true flag.
        assertEquals(guide.getPackageManager().getPackageInfo(guide.getPackageName(), 0).versionName, BusSharePre.getYinSiStatus());
        assertTrue(BusSharePre.getDeviceId().length() > 0);

        // The next activity starts only after the startup request answers on another thread, so
        // the test polls with peek, which leaves the intent queued for the get on the next line.
        waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The stored splash URL is the backend base URL joined to the relative imgUrl from the
        // startup content, and the 3 comes from its displaySeconds.
        assertEquals(backend.url() + "files/splash.png", BusSharePre.getSplashImageUrl());
        assertEquals(3, BusSharePre.getDisplaySeconds());
    }

    @Test
    public void refusingClosesTheApp() {
        GuideActivity guide = start(GuideActivity.class);
        // Cancel must finish the activity without storing any consent mark.
        lastDialog().findViewById(R.id.cancel).performClick();
        assertTrue(guide.isFinishing());
        assertNull(BusSharePre.getYinSiStatus());
    }

    @Test
    public void laterLaunchesGoStraightOnAndClearAWithdrawnSplash() throws Exception {
        GuideActivity first = start(GuideActivity.class);
        agree(lastDialog());
        // get, not peek, takes the first guide's intent off the queue.
        waitUntil(() -> shadowOf(first).getNextStartedActivity() != null);

        // With the splash entry removed, the startup answer carries no splash, so the stored URL
        // is cleared and the guide goes to MainActivity.
        backend.content.remove("splash");
        try {
            Dialog consent = lastDialog();
            GuideActivity second = start(GuideActivity.class);
            // The same dialog instance proves the second launch showed no new consent dialog,
            // since consent was already stored.
            assertTrue(consent == lastDialog());
            waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
            assertNull(BusSharePre.getSplashImageUrl());
        } finally {
            // Restores the splash entry the other tests expect, even when an assertion above
            // failed.
            backend.content.put("splash", com.alibaba.fastjson.JSON.parseObject(
                    "{\"imgUrl\":\"files/splash.png\",\"clickUrl\":\"https://h5.transit-portal.example/qujing/activity/index.html\",\"displaySeconds\":3}"));
        }
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        GuideActivity guide = start(GuideActivity.class);
        lastDialog().findViewById(R.id.tv_yinsi).performClick();
        // next opens the page the link started, while the dialog stays showing under it.
        TextView title = next(guide).findViewById(R.id.toolbar_title);
        assertEquals("隐私政策", title.getText().toString());
        lastDialog().findViewById(R.id.tv_yonghu).performClick();
        assertEquals("用户协议", ((TextView) next(guide).findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(lastDialog().isShowing());
    }

    @Test
    public void afterConsentRequestsAndPagesCarryTheStoredDeviceId() {
        // Cleared so the check below sees only the CommonStartup request sent after consent.
        backend.lastRequests.clear();
        start(GuideActivity.class);
        agree(lastDialog());
        String id = BusSharePre.getDeviceId();
        waitUntil(() -> backend.lastRequests.containsKey("CommonStartup"));
        assertEquals(id, backend.lastRequests.get("CommonStartup").getString("deviceId"));

        login("13900000091");
        // A cloud card screen with cardType 1 asks for a QR code, and it is torn down once that
        // GainQrcode request has been seen.
        ActivityController<CloudCardActivity> card = Robolectric.buildActivity(CloudCardActivity.class,
                new Intent().putExtra("cardType", 1).putExtra("isCloudCard", true)).setup();
        waitUntil(() -> backend.lastRequests.containsKey("GainQrcode"));
        card.pause().stop().destroy();
        assertEquals(id, backend.lastRequests.get("GainQrcode").getString("deviceId"));

        Activity host = start(Activity.class);
        CommonDsWebviewActivity.build(host, "https://h5.example/bus.html", "包车", false, true);
        DWebView web = ((Activity) next(host)).findViewById(R.id.web);
        // Firing onPageFinished by hand makes the page evaluate its script, which must carry the
        // device id as a quoted argument between commas.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/bus.html");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(",\"" + id + "\","));
    }
}
