package com.beltezo.android.qujing.ui.activity;

/**
 * The app's own shop: extras "url" and "title".
 */
public class ZiyingWebviewActivity extends WebviewActivity {
}
