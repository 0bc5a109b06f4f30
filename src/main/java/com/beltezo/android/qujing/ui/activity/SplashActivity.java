/*
 * Shows a stored splash image full screen, then moves to MainActivity after a stored number of
 * seconds, using a delayed runnable on a main-thread handler. A tap on the image, when a click URL
 * is stored, cancels that timer and opens MainActivity with the web page on top of it. Both paths
 * end in goToMainActivity, which starts the main screen and finishes this one. onDestroy removes
 * the pending runnable so it can't fire after the screen is gone.
 */
package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.utils.IntentBuilder;
import com.squareup.picasso.Picasso;

/**
 * The splash ad that CommonStartup stored: shown for its seconds, then the main screen. A tap
 * opens its click URL.
 */
public class SplashActivity extends Activity {

    /**
     * Bound to the main looper so the delayed jump runs on the UI thread; the same instance
     * cancels it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toMain = new Runnable() {
        @Override
        public void run() {
            goToMainActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView image = findViewById(R.id.splash_image);
        Picasso.get().load(BusSharePre.getSplashImageUrl()).fit().centerCrop().noFade().into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clickUrl = BusSharePre.getSplashClickUrl();
                // With no click URL the tap does nothing and the timer keeps running.
                if (!TextUtils.isEmpty(clickUrl)) {
                    // The main screen goes first, so leaving the page lands there.
                    handler.removeCallbacks(toMain);
                    goToMainActivity();
                    WebviewActivity.build(SplashActivity.this, clickUrl, getString(R.string.app_name));
                }
            }
        });
        // Seconds become milliseconds as a long, so 3 gives 3000 ms and a large value can't
        // overflow int.
        handler.postDelayed(toMain, BusSharePre.getDisplaySeconds() * 1000L);
    }

    private void goToMainActivity() {
        IntentBuilder.newBuilder(this, MainActivity.class).start();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending jump, so leaving early, for example with a back press, doesn't start
        // the main screen later.
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }
}
