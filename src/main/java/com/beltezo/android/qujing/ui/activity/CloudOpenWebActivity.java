/*
 * Hosts a bridged web page and lets its scripts drive native screens. Calls from the page reach
 * JsApi, which posts messages through a NoLeakHandler to handleMsg, where each action code opens a
 * screen or the dialer, or closes this one. When a page on the same host as the opening url
 * finishes loading, it receives the user and device info through the getHttpInfo handler. The
 * wallet balance is fetched once at creation, and the page can open the withdrawal screen only
 * after that fetch succeeded.
 */
package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderResult;
import com.beltezo.android.qujing.presenter.CommonDsWebviewPresenter;
import com.beltezo.android.qujing.ui.iview.IChargePayView;
import com.beltezo.android.qujing.utils.AndroidUtil;
import com.beltezo.android.qujing.utils.CommonUtils;
import com.beltezo.android.qujing.utils.IntentBuilder;

import wendu.ds.DWebView;
import wendu.ds.JsApi;
import wendu.ds.NoLeakHandler;

public class CloudOpenWebActivity extends BaseActivity<CommonDsWebviewPresenter>
        implements IChargePayView, NoLeakHandler.HandleMsgListener {
    /**
     * Created in afterviews and handed to JsApi, so it must exist before initResource registers
     * the bridge object.
     */
    private NoLeakHandler mHandler;
    private String mPayType, mOrderDesc, mAmountMoney, mOrderId;
    DWebView dWebView;
    String url;
    ImageView close_image;
    ProgressBar pb;
    private RelativeLayout rl_loading;

    /**
     * Set once the wallet request succeeds; until then walletAmount holds the default 0 and the
     * withdrawal action is refused.
     */
    private boolean isOk = false;
    private double walletAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_open_web);
        // Order matters: initIntent sets url, and afterviews finds the views and creates the
        // handler, all of which initResource uses before it loads the page.
        initIntent();
        afterviews();
        initResource();
        presenter.getMyWallet();
    }

    private void initResource() {
        WebSettings webSettings = dWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        // getDir returns an app-private folder named database, creating it when absent, and
        // geolocation data is kept there.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With no cache, every visit loads the page again from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.supportMultipleWindows();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // Registers the script bridge with a null namespace; JsApi reports page requests back
        // through mHandler to handleMsg.
        dWebView.addJavascriptObject(new JsApi(mHandler), null);
        //给webView设置WebViewClient对象
        dWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page with an invalid certificate is
                // not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Sends the user and device info through the getHttpInfo handler to every page that
                // finishes loading on the host of the url this screen was opened with.
                if (isOwnHost(url)) {
                    androidToJsLogin(BusSharePre.getUserId());
                }
                super.onPageFinished(view, url);
            }
        });
        //给webView设置ChromeClient对象
        dWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar and overlay hide at 100 and come back for any later load that reports
                // less, e.g. a new page starting at 10 makes them visible again.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() == View.GONE) {
                        pb.setVisibility(View.VISIBLE);
                        rl_loading.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to the host of the url this screen was opened with. With
                // retain set to false, the answer is not remembered across requests.
                callback.invoke(origin, isOwnHost(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        dWebView.loadUrl(url);

    }

    /**
     * True when the page address has the same host as the url this screen was opened with.
     */
    private boolean isOwnHost(String pageUrl) {
        // Used both to decide who receives the login info and who is granted location.
        return CommonUtils.isSameHost(pageUrl, url);
    }

    private void afterviews() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        close_image = findViewById(R.id.close_image);
        rl_loading = findViewById(R.id.rl_loading);
        dWebView = findViewById(R.id.web);
        pb = findViewById(R.id.pb);
        mHandler = new NoLeakHandler(this);
        mHandler.setListener(this);
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts this screen with the url as its only extra, which initIntent reads back.
     */
    public static void build(Activity activity, String url, String title) {
        new IntentBuilder(activity)
                .build(CloudOpenWebActivity.class)
                .extra("url", url)
                .start();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null without an intent or extra, and loadUrl and the host checks then receive
            // null.
            url = intent.getStringExtra("url");
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public CommonDsWebviewPresenter initPresenter() {
        return new CommonDsWebviewPresenter();
    }

    /**
     * The payment callbacks of the view interface have empty bodies, so these results change
     * nothing on this screen.
     */
    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult result) {

    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {

    }

    @Override
    public void onWxPayResult(JsonWxpayUnifiedOrderResult result) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void getMyWalletSuccess(JsonCloudMyWalletModel result) {
        // The balance is kept so a later withdrawal action can pass it on without a new request.
        walletAmount = result.results.getWalletAmount();
        isOk = true;
    }

    @Override
    public void getMyWalletFailed(String error) {

    }

    void androidToJsLogin(String userId) {
        // Sends app version, user id, device id and mobile number, in that order, to the page's
        // getHttpInfo handler; no reply callback is given.
        dWebView.callHandler("getHttpInfo", new Object[]{AndroidUtil.getAppVersion(this),
                userId, AndroidUtil.getDeviceId(), BusSharePre.getUserMobile()}, null);

    }

    void androidToJsPay(String dealtime, String amount, String finishTurnsStr, String payAccount, String orderTypeStr, String payway) {

        // Passes amount, turns, account, order type and pay way, in that order, to the page's
        // payResult handler without waiting for a reply.
        dWebView.callHandler("payResult", new Object[]{amount, finishTurnsStr, payAccount, orderTypeStr, payway}, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the web view and clearing the reference frees it; the null check keeps a
        // repeated call harmless.
        if (dWebView != null) {
            dWebView.destroy();
            dWebView = null;
        }
    }

    @Override
    public void handleMsg(Message msg, int what) {
        // The parameter string is read for every message, but only the phone action uses it.
        String reqParamsStr = msg.getData().getString("reqParamsStr");
        switch (what) {
            case JsApi.BACKACTION:
                finish();
                break;
            case JsApi.CALLPHONEACTION:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call; e.g. a parameter of 12345 gives tel:12345.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reqParamsStr));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case JsApi.YUNKAMONEY:
                // Refused with a toast until the wallet request has succeeded, so the withdrawal
                // screen never gets a balance that was not loaded.
                if (isOk) {
                    Intent intent1 = new Intent(this, CloudBalanceTixianActivity.class);
                    intent1.putExtra("walletAmount", walletAmount);
                    startActivity(intent1);
                } else {
                    showToast("数据未加载成功");
                }
                break;
            case JsApi.GETYUNKADETAIL:
                startActivity(new Intent(this, CloudCardDetailedActivity.class));
                break;
        }
    }


}
