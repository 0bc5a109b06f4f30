/*
 * Opens a news article in the shared web page screen by handing this class to WebviewActivity's
 * builder.
 */
package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;

/**
 * A news article.
 */
public class NewsWebviewActivity extends WebviewActivity {

    public static void build(Activity activity, String url, String title) {
        build(activity, NewsWebviewActivity.class, url, title);
    }
}
