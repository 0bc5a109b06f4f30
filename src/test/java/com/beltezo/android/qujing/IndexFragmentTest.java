/*
 * Robolectric tests of the home tab inside MainActivity, covering the banners, the news list, the
 * notice switcher, the weather line, the message red dot and the tiles. Each of these is checked
 * by the intent it starts. A logged-out rider is sent to LoginActivity from most tiles, while a
 * logged-in rider gets each tile's own screen with rider data in the URL. Each test opens home
 * through open(), which waits for the news rows, and then reads the started intents from the main
 * activity's shadow in the order they were fired.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.amap.api.services.core.ServiceSettings;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.DataMemeryInstance;
import com.beltezo.android.qujing.integralCenter.IntegralCenterWebActivity;
import com.beltezo.android.qujing.integralCenter.service.AddScoreService;
import com.beltezo.android.qujing.ui.activity.CommonDsWebviewActivity;
import com.beltezo.android.qujing.ui.activity.LoginActivity;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.MyMessageActivity;
import com.beltezo.android.qujing.ui.activity.NewsAllActivity;
import com.beltezo.android.qujing.ui.activity.NewsWebviewActivity;
import com.beltezo.android.qujing.ui.activity.NoticeDetailActivity;
import com.beltezo.android.qujing.ui.activity.OldVersionActivity;
import com.beltezo.android.qujing.ui.activity.OnlineActivity;
import com.beltezo.android.qujing.ui.activity.SuishoupaiWebActivity;
import com.beltezo.android.qujing.ui.activity.WebviewActivity;
import com.beltezo.android.qujing.ui.activity.WebviewKefuActivity;
import com.beltezo.android.qujing.ui.activity.ZiyingWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Riders;

public class IndexFragmentTest extends AppTestBase {

    /**
     * Set by open(), and every helper below reads from it, so open must run first.
     */
    private MainActivity main;

    @Before
    public void clearBanners() {
        // The banner list lives in a process-wide singleton, so banners left by an earlier test
        // would otherwise show here.
        DataMemeryInstance.getInstance().banners.clear();
    }

    /** Opens the main screen, on home, and waits for its news. */
    private void open() {
        main = start(MainActivity.class);
        // News arrives asynchronously, and waiting for its rows makes sure home is filled before
        // anything is asserted.
        waitUntil(() -> news().getChildCount() > 0);
    }

    private ListView news() {
        return main.findViewById(R.id.lv_news);
    }

    private Intent started() {
        // get takes the intent off the queue, so each call returns the next activity started after
        // the one before.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Clicks the view and tells the screen it opened. */
    private String opens(int id) {
        click(main.findViewById(id));
        return started().getComponent().getClassName();
    }

    @Test
    public void homeShowsBannersNewsAndTheNoticeAndATapOpensEach() {
        open();
        // The banner view's first child holds the banner pages, and the wait below needs one with
        // a loaded drawable before it can be clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        // The backend's news feed gives 5 items.
        assertEquals(5, news().getAdapter().getCount());
        assertEquals("12月17日起3路公交增加班次", ((TextView) news().getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-15", ((TextView) news().getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        TextSwitcher notice = main.findViewById(R.id.notice_text);
        assertEquals("1路公交线路临时调整", ((TextView) notice.getCurrentView()).getText().toString());
        screenshot(main, "home");

        click(pager.getChildAt(0));
        assertEquals("https://h5.transit-portal.example/qujing/activity/ride.html", started().getStringExtra("url"));

        // Row 0 is news 112 and row 1 is news 111, and each opens a different URL form.
        news().performItemClick(news().getChildAt(0), 0, 0);
        Intent page = started();
        assertEquals(NewsWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.transit-portal.example/qujing/news/112.html", page.getStringExtra("url"));
        news().performItemClick(news().getChildAt(1), 1, 1);
        assertEquals("https://h5.transit-portal.example/qujing/newthings/newthings.html?id=111", started().getStringExtra("url"));
        // Both rows report a read to the backend in the background, hence the wait.
        waitUntil(() -> backend.contents.reads.containsKey("111") && backend.contents.reads.containsKey("112"));

        click(notice);
        NoticeDetailActivity detail = next(main);
        assertEquals("2026-12-15 09:00:00", ((TextView) detail.findViewById(R.id.notice_date)).getText().toString());
    }

    @Test
    public void aFailedWeatherAnswerLeavesTheLineAsItIs() {
        open();
        // The shared helper makes the weather answer fail, so the city keeps its name and the
        // weather text stays empty.
        ServiceFragmentTest.askWeather(main);
        assertEquals("曲靖市", ((TextView) main.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.tv_city_weather)).getText().toString());
    }

    @Test
    public void leavingHomeBeforeTheMessageCountAnswersIsQuiet() throws InterruptedException {
        login("13600000002");
        // The main screen is started and destroyed within answeredAfter, so the message count
        // answer arrives after the screen is gone and must cause no failure.
        answeredAfter(() -> destroyed(start(MainActivity.class)));
    }

    @Test
    public void withoutTheMapsConsentHomeShowsNoWeather() {
        // With the maps SDK privacy consent turned off, home does no weather lookup, so the text
        // stays empty.
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
        open();
        assertEquals("", ((TextView) main.findViewById(R.id.tv_city_weather)).getText().toString());
    }

    @Test
    public void aNewMessageShowsTheRedDotAndReadingMyMessagesClearsIt() {
        Riders.Rider rider = login("13600000001");
        // The id is kept to check that reading the messages stores it as the last seen message id.
        int id = backend.messages.send(rider.id, "通知", "线路调整").id;
        open();
        View dot = main.findViewById(R.id.iv_main_message_newest);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);

        click(main.findViewById(R.id.rl_message));
        // next opens MyMessageActivity, and the dot hides once the last message id is stored.
        next(main);
        waitUntil(() -> dot.getVisibility() == View.GONE);
        assertEquals(id, BusSharePre.getLastMessageId());
    }

    @Test
    public void tilesAskALoggedOutRiderToLogInFirst() {
        open();
        // Each of these tiles needs a login, so each must start LoginActivity instead of its own
        // screen.
        for (int tile : new int[]{R.id.suishoupai, R.id.baoche, R.id.custom_bus, R.id.quanyi_ll, R.id.rl_message,
                R.id.old_verson, R.id.cloud_card}) {
            assertEquals(LoginActivity.class.getName(), opens(tile));
        }
        assertEquals(OnlineActivity.class.getName(), opens(R.id.online));
        assertEquals(WebviewKefuActivity.class.getName(), opens(R.id.ai_kefu));
        assertEquals(WebviewActivity.class.getName(), opens(R.id.live_bus));
        assertEquals(NewsAllActivity.class.getName(), opens(R.id.tv_news_all));
        assertEquals(ZiyingWebviewActivity.class.getName(), opens(R.id.shangcheng_ll));
        // No tile started a service for a logged-out rider, unlike the mall tile in the next test,
        // which starts AddScoreService once logged in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void tilesOpenTheirScreensForALoggedInRider() {
        Riders.Rider rider = login("13600000002");
        open();
        click(main.findViewById(R.id.suishoupai));
        Intent ssp = started();
        assertEquals(SuishoupaiWebActivity.class.getName(), ssp.getComponent().getClassName());
        // The trailing & checks that the user id is a whole query value, not the start of a longer
        // one.
        assertTrue(ssp.getStringExtra("url").contains("userId=" + rider.id + "&"));
        assertEquals(CommonDsWebviewActivity.class.getName(), opens(R.id.baoche));
        click(main.findViewById(R.id.custom_bus));
        assertTrue(started().getStringExtra("url").contains("&cityName=曲靖市&"));
        assertEquals(MyMessageActivity.class.getName(), opens(R.id.rl_message));
        assertEquals(OldVersionActivity.class.getName(), opens(R.id.old_verson));

        click(main.findViewById(R.id.quanyi_ll));
        // The points tile fetches its URL off the main thread, so its activity appears only after
        // the wait.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        IntegralCenterWebActivity points = next(main);
        assertEquals("https://score.example/h5/index.html?phone=13600000002", points.getIntent().getStringExtra("url"));
        // A stored mobile that differs from the logged-in rider's makes the points lookup refuse,
        // which shows as a toast.
        BusSharePre.setUserMobile("13600000009");
        click(main.findViewById(R.id.quanyi_ll));
        waitUntil(() -> "手机号与账号不符".equals(lastToast()));

        // Restores the matching mobile so the mall tile's score service credits this rider.
        BusSharePre.setUserMobile("13600000002");
        assertEquals(ZiyingWebviewActivity.class.getName(), opens(R.id.shangcheng_ll));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records started services, so the service is built and its command run
        // by hand, which adds the 5 mall points.
        Robolectric.buildService(AddScoreService.class, service).create().startCommand(0, 1);
        waitUntil(() -> Integer.valueOf(5).equals(backend.scores.points.get("13600000002")));
    }

    @Test
    public void theRideCodeTileAsksForTheRidersWallet() {
        // An id the backend does not know makes the wallet lookup answer with the not-logged-in
        // toast.
        BusSharePre.setUserId("gone");
        open();
        click(main.findViewById(R.id.cloud_card));
        waitUntil(() -> "用户未登录".equals(lastToast()));
    }
}
