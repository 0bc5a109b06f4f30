package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;

/**
 * The page for reporting what riders see on the buses.
 */
public class SuishoupaiWebActivity extends WebviewActivity {

    public static void build(Activity activity, String url, String title) {
        build(activity, SuishoupaiWebActivity.class, url, title);
    }
}
