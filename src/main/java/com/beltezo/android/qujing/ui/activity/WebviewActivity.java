/*
 * Base screen that loads one URL in a WebView under a title, both taken from intent extras.
 * Subclasses call the package-private build with their own class, so every page variant uses the
 * same intent shape. Links stay inside the WebView except tel: links, which open the dialer. The
 * back key walks back through the page history before it closes the screen.
 */
package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.BasePresenter;
import com.beltezo.android.qujing.utils.IntentBuilder;

/**
 * A titled web page: extras "url" and "title".
 */
public class WebviewActivity extends BaseActivity {

    WebView webView;

    public static void build(Activity activity, String url, String title) {
        build(activity, WebviewActivity.class, url, title);
    }

    /**
     * Starts the given page class with the url and title extras that onCreate reads back; any
     * subclass of this screen can be passed.
     */
    static void build(Activity activity, Class<? extends WebviewActivity> page, String url, String title) {
        IntentBuilder.newBuilder(activity, page)
                .extra("url", url)
                .extra("title", title)
                .start();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initTitle(getIntent().getStringExtra("title"), true);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that rely on scripts and local
        // storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone numbers open the dialer instead of the page.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                // Returning false lets the WebView load every other URL itself, rather than
                // handing it to another app.
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the screen only when no earlier
        // page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
