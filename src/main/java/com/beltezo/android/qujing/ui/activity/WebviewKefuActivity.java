/*
 * Opens the customer service chat in the shared web page screen, reusing WebviewActivity's builder
 * with this class.
 */
package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;

/**
 * The customer service chat page.
 */
public class WebviewKefuActivity extends WebviewActivity {

    public static void build(Activity activity, String url, String title) {
        build(activity, WebviewKefuActivity.class, url, title);
    }
}
