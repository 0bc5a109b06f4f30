/*
 * Checks the splash screen against the image, click url and two-second display time stored before
 * each test. Left alone, it starts the main screen once the time is up and not before. A tap on
 * the image starts the web page and the main screen at once, and nothing more is started after the
 * timer's time has passed.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.SplashActivity;
import com.beltezo.android.qujing.ui.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

public class SplashActivityTest extends AppTestBase {

    @Before
    public void storeSplash() {
        BusSharePre.setSplashImageUrl(backend.url() + "files/splash.png");
        BusSharePre.setSplashClickUrl("https://h5.transit-portal.example/qujing/activity/index.html");
        // Two seconds is the time the timing test brackets with 1.9 and 2.1 seconds of idling.
        BusSharePre.setDisplaySeconds(2);
    }

    @Test
    public void showsTheImageForItsSecondsThenTheMainScreen() {
        SplashActivity splash = start(SplashActivity.class);
        // At 1900 ms, still inside the two seconds, nothing may have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Another 200 ms brings the total to 2100 ms, past the display time, so the main screen
        // must now be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOpensTheClickUrl() {
        SplashActivity splash = start(SplashActivity.class);
        ImageView image = splash.findViewById(R.id.splash_image);
        // The tap is made only after the image has loaded.
        waitUntil(() -> image.getDrawable() != null);
        image.performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.transit-portal.example/qujing/activity/index.html", page.getStringExtra("url"));
        // The main screen is started right behind the web page, so the rider lands on it on
        // return.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Idling three seconds, past the two-second display time, must start nothing further, so
        // the tap leaves no second start of the main screen behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
