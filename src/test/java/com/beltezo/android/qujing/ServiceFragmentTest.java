/*
 * Tests the service hall tab of the main screen: its banners, notice ticker, travel info,
 * lost-item list, links and weather line. The shared DataMemeryInstance banner cache is cleared
 * before every test. The open helper starts MainActivity, switches to the tab and waits until both
 * the lost items and the type-5 banners are present. Later checks read the started intents through
 * started, which consumes the next started activity, so each tap is read exactly once and in
 * order.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.beltezo.android.qujing.bean.BannerBean;
import com.beltezo.android.qujing.common.DataMemeryInstance;
import com.beltezo.android.qujing.common.H5Url;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.NoticeDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

public class ServiceFragmentTest extends AppTestBase {

    /**
     * Set by open; the other helpers and the assertions read from it, so open must run first in
     * every test.
     */
    private MainActivity main;

    @Before
    public void clearBanners() {
        // The banner cache is a process-wide singleton, so without this line one test's banners
        // would be shown in the next test without a fetch.
        DataMemeryInstance.getInstance().banners.clear();
    }

    /** Opens the main screen on the service hall tab and waits for its content. */
    private void open() {
        main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_service));
        // Banner type 5 is the key the hall fills, so the wait ends only once its banners are
        // cached.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lost_view)).getChildCount() > 0
                && DataMemeryInstance.getInstance().banners.containsKey(5));
    }

    private ViewPager pager() {
        // The banner container's first child is the ViewPager that holds the pages.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_new)).getChildAt(0);
    }

    /** Turns the banner to the position and taps the page it shows. */
    private void tapBanner(int position) {
        ViewPager pager = pager();
        // Jumping without smooth scrolling puts the target page in place at once.
        pager.setCurrentItem(position, false);
        // A one-element array lets the polling lambda hand back the page it found.
        View[] page = {null};
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // The shown page is the laid-out child whose left edge equals the pager's scroll
                // offset, since the pager keeps neighbouring pages as children too.
                if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX()) {
                    page[0] = child;
                }
            }
            return page[0] != null;
        });
        click(page[0]);
    }

    private Intent started() {
        // Robolectric returns null here when nothing was started, which the third banner tap
        // relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theHallShowsBannersNoticesTravelInfoAndLostItems() {
        open();
        // The hall's fetch stores exactly three banners of type 5.
        assertEquals(3, DataMemeryInstance.getInstance().banners.get(5).size());
        waitUntil(() -> pager().getChildCount() > 0 && ((ImageView) pager().getChildAt(0)).getDrawable() != null);
        assertEquals("服务大厅", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());

        ViewGroup travel = main.findViewById(R.id.travel_info_layout);
        assertEquals(2, travel.getChildCount());
        assertEquals("曲靖站至机场专线开通", ((TextView) travel.getChildAt(0).findViewById(R.id.travel_title)).getText().toString());

        ViewGroup lost = main.findViewById(R.id.lost_view);
        assertEquals("编号：1021", ((TextView) lost.getChildAt(0).findViewById(R.id.lost_number)).getText().toString());
        GridView pictures = lost.getChildAt(0).findViewById(R.id.grid_view);
        // Position 1 of the first lost item's picture grid holds the full backend url of its
        // second picture.
        assertEquals(backend.url() + "files/lost-wallet.png", pictures.getAdapter().getItem(1));
        // The second lost item's picture grid is hidden.
        assertEquals(View.GONE, lost.getChildAt(1).findViewById(R.id.grid_view).getVisibility());

        TextSwitcher notice = main.findViewById(R.id.notice_text);
        assertEquals("1路公交线路临时调整", ((TextView) notice.getCurrentView()).getText().toString());
        // Tapping the ticker opens the detail screen for the notice it shows.
        click(notice);
        NoticeDetailActivity detail = next(main);
        assertEquals("2026-12-15 09:00:00", ((TextView) detail.findViewById(R.id.notice_date)).getText().toString());
        assertEquals("因道路施工，1路公交12月16日起绕行麒麟南路，恢复时间另行通知。",
                ((TextView) detail.findViewById(R.id.notice_content)).getText().toString());
        screenshot(main, "service");
        screenshot(detail, "notice-detail");
    }

    @Test
    public void aBannerTapOpensItsPageDialsOrOpensAnInstalledApp() {
        open();
        tapBanner(0);
        Intent web = started();
        assertEquals("https://h5.transit-portal.example/qujing/activity/ride.html", web.getStringExtra("url"));

        tapBanner(1);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0874-3123456", dial.getData().toString());

        tapBanner(2);
        // Before any app can handle the third banner's link, tapping it starts nothing.
        assertNull(started());
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("transitapp://ride/qujing"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "example.transit";
        info.activityInfo.name = "example.transit.Ride";
        // Registering an activity for the link's VIEW intent makes it resolvable, so the same tap
        // now starts it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(app, info);
        tapBanner(2);
        assertEquals(app.getData(), started().getData());
    }

    @Test
    public void cachedBannersOfTheTypeAreShownWithoutAsking() {
        BannerBean cached = new BannerBean();
        cached.imgUrl = backend.url() + "files/banner-app.png";
        // One cached banner of type 5 is planted before the tab opens, so open's wait passes at
        // once.
        DataMemeryInstance.getInstance().banners.put(5, Collections.singletonList(cached));
        open();
        // Half a second of wall time gives any fetch the chance to land. The count staying at 1 in
        // both the adapter and the cache shows no fetch replaced the cached list.
        long later = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > later);
        assertEquals(1, pager().getAdapter().getCount());
        assertEquals(1, DataMemeryInstance.getInstance().banners.get(5).size());
    }

    @Test
    public void theLinksOpenLostAndFoundTravelAndTheTicketApps() {
        open();
        // Both lost-and-found links open the same H5 page.
        click(main.findViewById(R.id.shiwu_ll));
        assertEquals(H5Url.SHIWUZHAOLING, started().getStringExtra("url"));
        click(main.findViewById(R.id.see_all_lost));
        assertEquals(H5Url.SHIWUZHAOLING, started().getStringExtra("url"));
        click(main.findViewById(R.id.see_all_travel));
        assertEquals("出行信息", started().getStringExtra("title"));
        // The two ticket entries open web addresses that differ only in path, so only the path is
        // compared.
        click(main.findViewById(R.id.qichepiao_ll));
        assertEquals("/webapp/bus/", started().getData().getPath());
        click(main.findViewById(R.id.train_ll));
        assertEquals("/webapp/train/", started().getData().getPath());
    }

    @Test
    public void noNoticesHideTheTicker() {
        // The backend content is shared across tests, so the removed notices are put back in
        // finally even if the assertion fails.
        Object notices = backend.content.remove("notices");
        try {
            open();
            assertEquals(View.GONE, main.findViewById(R.id.notice_view).getVisibility());
        } finally {
            backend.content.put("notices", notices);
        }
    }

    @Test
    public void aFailedWeatherAnswerLeavesTheLineAsItIs() {
        open();
        askWeather(main);
        // A failed weather answer must leave the line empty and show no toast.
        assertEquals("", ((TextView) main.findViewById(R.id.weather)).getText().toString());
        assertNull(lastToast());
    }

    /** The screen asked AMap on resume; a second question answers after it, with AMap's failure. */
    static void askWeather(Activity main) {
        // A one-element array carries the callback's result code out to the polling lambda,
        // starting at 0 so the wait can tell when an answer came.
        int[] code = {0};
        try {
            WeatherSearch search = new WeatherSearch(main);
            search.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
                    code[0] = rCode;
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {
                }
            });
            search.setQuery(new WeatherSearchQuery(Session.currentCity.cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE));
            search.searchWeatherAsyn();
        } catch (Exception e) {
            // Any exception from building or starting the search fails the test as an assertion
            // error.
            throw new AssertionError(e);
        }
        waitUntil(() -> code[0] != 0);
        // The answer must not be code 1000.
        assertNotEquals(1000, code[0]);
    }
}
