package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;

/**
 * The user agreement and the privacy policy, readable before consent is given.
 */
public class YinsiWebviewActivity extends WebviewActivity {

    public static void build(Activity activity, String url, String title) {
        build(activity, YinsiWebviewActivity.class, url, title);
    }
}
