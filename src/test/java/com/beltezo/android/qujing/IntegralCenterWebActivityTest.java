/*
 * Robolectric tests of the points centre. MkScoreServerUtils fetches the points page URL for the
 * rider's mobile and opens IntegralCenterWebActivity. Its DWebView gives location only to the
 * points origin and answers bridge calls from the page, which complete tasks on the server or
 * start other screens through MainActivity. AddScoreService is also run by hand to credit the mall
 * points.
 */
package com.beltezo.android.qujing;

import static com.beltezo.android.qujing.ChargeWebviewActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.integralCenter.IntegralCenterWebActivity;
import com.beltezo.android.qujing.integralCenter.server.MkScoreServerUtils;
import com.beltezo.android.qujing.integralCenter.service.AddScoreService;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.ZiyingWebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import backend.Riders;
import wendu.ds.DWebView;

public class IntegralCenterWebActivityTest extends AppTestBase {

    /** What the home tab's 权益中心 tile does: asks off the main thread, "" when the page opened. */
    private static String openPointsCentre(Activity host) throws InterruptedException {
        // The one-slot array lets the lambda hand back its result, and join makes the read after
        // it see that value.
        String[] result = new String[1];
        // getMkScoreH5Url makes a network call, so it runs on its own thread, as the tile does.
        Thread tile = new Thread(() -> result[0] = MkScoreServerUtils.getMkScoreH5Url(host, BusSharePre.getUserMobile()));
        tile.start();
        tile.join();
        return result[0];
    }

    /**
     * Builds the page straight from a URL and title, skipping the server lookup.
     */
    static IntegralCenterWebActivity points(String url) {
        return Robolectric.buildActivity(IntegralCenterWebActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "乘车权益")).setup().get();
    }

    /** Whether the page's web view lets a page of origin have the location. */
    static boolean locates(WebView web, String origin) {
        boolean[] granted = new boolean[1];
        // The callback records the allow flag, so if the client never calls back the answer stays
        // false.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (asker, allow, retain) -> granted[0] = allow);
        return granted[0];
    }

    @Test
    public void opensThePointsPageWithTheServersUrl() throws Exception {
        login("13900000081");
        Activity host = start(Activity.class);
        assertEquals("", openPointsCentre(host));
        IntegralCenterWebActivity page = next(host);
        assertEquals("乘车权益", page.toolbar_title.getText().toString());
        assertEquals("https://score.example/h5/index.html?phone=13900000081",
                shadowOf((DWebView) page.findViewById(R.id.dwebview)).getLastLoadedUrl());
        screenshot(page, "points");

        // An unknown id and an empty id give different messages from the lookup.
        BusSharePre.setUserId("gone");
        assertEquals("用户未登录", openPointsCentre(host));
        BusSharePre.setUserId("");
        assertEquals("请先登录", openPointsCentre(host));
    }

    @Test
    public void thePagesTasksCompleteOnTheServerAndTheMainScreenDoesThem() throws Exception {
        Riders.Rider rider = login("13900000082");
        // An opened wallet lets the isOpenCard call complete both the wallet and the ID tasks.
        backend.wallets.of(rider.id).open = true;
        MainActivity main = start(MainActivity.class);
        IntegralCenterWebActivity page = points("https://score.example/h5/");
        DWebView web = page.findViewById(R.id.dwebview);
        assertTrue(locates(web, "https://score.example/"));
        assertFalse(locates(web, "https://elsewhere.example/"));
        // page, shared from ChargeWebviewActivityTest, calls a bridge method by name with an
        // optional JSON argument.
        page(web, "isOpenCard", null);
        waitUntil(() -> backend.scores.tasks.getOrDefault(rider.id, Collections.emptySet())
                .containsAll(Arrays.asList("OPEN_WALLET_V2", "AUTH_ID_CODE")));

        page(web, "goTaskAction", "\"SEARCH_BUS_V2\"");
        // goTaskAction closes the points page and has the main screen open the task's target, so
        // the intent is read from main's shadow.
        assertTrue(page.isFinishing());
        Intent liveBus = shadowOf(main).getNextStartedActivity();
        assertEquals("https://web.chelaile.net.cn/wwd/index?src=app_qujing", liveBus.getStringExtra("url"));
        assertEquals("实时公交", liveBus.getStringExtra("title"));

        // A fresh page is needed because the previous one has finished.
        web = points("https://score.example/h5/").findViewById(R.id.dwebview);
        page(web, "goTaskAction", "\"OPEN_MALL_V2\"");
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(ZiyingWebviewActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("自营商城", mall.getStringExtra("title"));
        waitUntil(() -> backend.scores.tasks.get(rider.id).containsAll(Arrays.asList("SEARCH_BUS_V2", "OPEN_MALL_V2")));

        page = points("https://score.example/h5/");
        page(page.findViewById(R.id.dwebview), "backAction", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theMallAddsItsPointsForTheRider() {
        login("13900000083");
        MkScoreServerUtils.addScore(start(Activity.class), "OPEN_MALL", "13900000083");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records the started service, so it is built and its command run here to
        // send the points.
        Robolectric.buildService(AddScoreService.class, intent).create().startCommand(0, 1);
        waitUntil(() -> Integer.valueOf(5).equals(backend.scores.points.get("13900000083")));
    }
}
