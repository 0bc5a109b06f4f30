package com.beltezo.android.qujing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: runs the app from its launcher activity against the backend stand-in and saves a
 * picture of each screen it reaches under target/screens/.
 * Run it with: mvn test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity guide = Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), launcher).setup().get();
        screenshot(guide, "1-guide");

        Dialog consent = lastDialog();
        screenshot(consent.getWindow().getDecorView(), "2-consent");
        consent.findViewById(R.id.xieyi_fl).performClick();
        consent.findViewById(R.id.yinsi_fl).performClick();
        consent.findViewById(R.id.do_it).performClick();

        waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        Activity splash = next(guide);
        waitUntil(() -> ((android.widget.ImageView) splash.findViewById(R.id.splash_image)).getDrawable() != null);
        screenshot(splash, "3-splash");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = next(splash);
        screenshot(main, "4-main");

        main.findViewById(R.id.tab_service).performClick();
        ViewGroup banner = main.findViewById(R.id.banner_new);
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lost_view)).getChildCount() > 0
                && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0
                && ((ImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        screenshot(main, "5-service");

        main.findViewById(R.id.tab_news).performClick();
        waitUntil(() -> shadowOf((WebView) main.findViewById(R.id.web)).getLastLoadedUrl() != null);
        screenshot(main, "6-news");
    }
}
