/*
 * Hosts the points-center web page in a DWebView and bridges it to native features. The page's
 * JsApi calls arrive through NoLeakHandler as handleMsg codes for going back, scanning, checking
 * the ride card and finishing a task. Scan results return through onActivityResult and are pushed
 * into the page with callHandler. Finished tasks are reported through IntegralCenterBizImpl and
 * announced by a local broadcast. onCreate must read the intent before building views, because the
 * title comes from it, and must build views before configuring the web view, because JsApi needs
 * the handler.
 */
package com.beltezo.android.qujing.integralCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.impl.MainImpl;
import com.beltezo.android.qujing.integralCenter.model.post.PostIntegralCenterModel;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.presenter.BasePresenter;
import com.beltezo.android.qujing.ui.activity.BaseActivity;
import com.beltezo.android.qujing.utils.CommonUtils;
import com.beltezo.android.qujing.utils.IntentBuilder;

import wendu.ds.DWebView;
import wendu.ds.JsApi;
import wendu.ds.NoLeakHandler;

public class IntegralCenterWebActivity extends BaseActivity implements NoLeakHandler.HandleMsgListener {

    DWebView dWebView;

    String url;
    String title;
    private NoLeakHandler mHandler;
    ProgressBar pb;
    private RelativeLayout rl_loading;
    private RelativeLayout llWebView;
    private LinearLayout llError;
    private TextView tvBack;
    /**
     * Set when a received page title contains 404 in any letter case; no shown code clears it.
     */
    boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_center_web);
        initIntent();
        afterviews();
        initResource();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
    }

    private void afterviews() {
        initTitle(title, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dWebView = findViewById(R.id.dwebview);
        pb = findViewById(R.id.pb);
        rl_loading = findViewById(R.id.rl_loading);
        mHandler = new NoLeakHandler(this);
        mHandler.setListener(this);
        llWebView = findViewById(R.id.ll_webview);
        llError = findViewById(R.id.ll_error);
        tvBack = findViewById(R.id.tv_back);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The inherited back view first steps back through the web history and closes the screen
        // only when no history is left. This matches onKeyDown and the page's BACKACTION.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dWebView.canGoBack()) {
                    dWebView.goBack();
                } else {
                    finish();
                }


            }
        });
    }

    private void initResource() {
        WebSettings settings = dWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true); //设置js可用
        settings.setSupportZoom(false);  //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        // Geolocation data is kept in the app-private database directory, which getDir creates if
        // it is absent.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); //设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);    //启用地理定位
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.supportMultipleWindows();
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        // Registers the JsApi bridge in the default namespace. It forwards page calls to mHandler,
        // which is why afterviews must create the handler first.
        dWebView.addJavascriptObject(new JsApi(mHandler), null);

        //设置Web视图
        dWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate fails its checks, instead of
                // showing that page.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    url = url.replace("//","");
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Every other link loads in this same view, and returning true keeps the
                    // WebView from also handling the URL itself.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //加载错误的时候会回调，在其中可做错误处理

            }
        });

        dWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 both indicators hide. Below 100 the bar is shown only if it was hidden,
                // and the loading overlay is hidden at that moment. For example, a first callback
                // at 10 shows the bar at 10 and hides the overlay.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.GONE);
                } else {

                    if (pb.getVisibility() == View.GONE) {
                        pb.setVisibility(View.VISIBLE);
                        rl_loading.setVisibility(View.GONE);
                    }
                    pb.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title such as 404 Not Found marks the load as failed; a null or empty title is
                // skipped by isEmpty.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("404")) {
                    loadError = true;
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Only the host of the page this screen was opened with gets the location.
                callback.invoke(origin, CommonUtils.isSameHost(origin, url), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so the WebView does not pass
                // them to its default logging.
                return true;
            }
        });
        dWebView.loadUrl(url);
    }

    /**
     * Launches this screen; the url and title extra keys must match the ones initIntent reads.
     */
    public static void build(Activity activity, String url, String title) {
        new IntentBuilder(activity).build(IntegralCenterWebActivity.class)
                .extra("url", url)
                .extra("title", title)
                .start();
    }

    @Override
    public void handleMsg(Message msg, int what) {
        Bundle bundle = msg.getData();
        // reqParamsStr is read for every message, but only the GOTASKACTION case uses it.
        String reqParamsStr = bundle.getString("reqParamsStr");
        switch (what) {
            case JsApi.BACKACTION:
                // 返回
                if (dWebView.canGoBack()) {
                    dWebView.goBack();
                } else {
                    finish();
                }
                break;
            case JsApi.SCANCODE: // 扫描
                // Request code 1000 is the one onActivityResult checks before forwarding the scan
                // to the page.
                startActivityForResult(new Intent(this, ScanActivity.class), 1000);
                break;
            case JsApi.CHECKCARD: // 乘车卡
                PostPassengerMyWalletModel postPassengerMyWalletModel = new PostPassengerMyWalletModel();
                postPassengerMyWalletModel.sign();
                MainImpl mainBiz = new MainImpl();
                mainBiz.cloudMyWallet(postPassengerMyWalletModel, new OnPostListener<JsonCloudMyWalletModel>() {
                    @Override
                    public void onSuccess(JsonCloudMyWalletModel jsonCloudMyWalletModel) {
                        // When the wallet is open (isOpen 1), both the wallet-opening and ID-auth
                        // scenes are reported. Any other value, or a failed request, reports
                        // nothing.
                        if (jsonCloudMyWalletModel.results.getIsOpen()==1) {
                            taskComplete("OPEN_WALLET_V2");
                            taskComplete("AUTH_ID_CODE");
                        }
                    }

                    @Override
                    public void onFailue(String msg) {
                    }
                });
                break;
            case JsApi.GOTASKACTION: // 完成

                // Each recognised scene sets a type extra. OPEN_WALLET_V2 and AUTH_ID_CODE get 1
                // and are not reported here, since the CHECKCARD path reports them. The road-info,
                // bus-search and mall scenes get 2, 3 or 4 and are reported first. An unmatched
                // scene broadcasts with no type.
                Intent intent = new Intent("QUANYIZHONGXIN");
                if (reqParamsStr.equals("OPEN_WALLET_V2")) {
                    intent.putExtra("type",1);
                } else if (reqParamsStr.equals("AUTH_ID_CODE")) {
                    intent.putExtra("type",1);
                } else if (reqParamsStr.equals("WATCH_INFO_V2")) { // 看路况
                    intent.putExtra("type",2);
                    taskComplete(reqParamsStr);
                } else if (reqParamsStr.equals("SEARCH_BUS_V2")) { // 搜公交
                    intent.putExtra("type",3);
                    taskComplete(reqParamsStr);
                } else if (reqParamsStr.equals("OPEN_MALL_V2")) { // 能量商城
                    intent.putExtra("type",4);
                    taskComplete(reqParamsStr);
                }
                // The broadcast goes out and the screen closes for every scene, matched or not,
                // before any report reply arrives.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();

                break;
        }

    }

    /**
     * Reports one finished task scene to the server. Both callbacks are empty, so the outcome
     * never reaches the user or the page.
     */
    public void taskComplete(String scene) {
        PostIntegralCenterModel postIntegralCenterModel = new PostIntegralCenterModel();
        postIntegralCenterModel.datas.scene = scene;
        postIntegralCenterModel.sign();
        IntegralCenterBizImpl.getInstance().taskComplete(postIntegralCenterModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {

            }

            @Override
            public void onFailue(String msg) {

            }
        });
    }

    void androidToJsAdSuccess() {
        // Calls the page's getAdresultV2 handler with no arguments and no return callback.
        dWebView.callHandler("getAdresultV2", new Object[]{}, null);
    }

    void androidToJsScanCode(String scanResult) {
        // Hands the scanned text to the page's scanResult handler as its single argument.
        dWebView.callHandler("scanResult", new Object[]{scanResult}, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same history-first rule as the title-bar back. It is consumed,
        // so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dWebView.canGoBack()) {
                dWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the view releases its web content, and nulling the field drops the activity's
        // reference to it.
        if (dWebView != null) {
            dWebView.destroy();
            dWebView = null;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (data != null) {
                // The QRC key matches the one ScanActivity puts in its result.
                String scanResult = data.getStringExtra("QRC");
                // Only codes starting with PANDA: reach the page. For example, PANDA:123 is
                // forwarded, while a plain URL only shows an invalid-code toast.
                if (scanResult.startsWith("PANDA:")) {
                    androidToJsScanCode(scanResult);
                } else {
                    showToast("无效二维码");
                }
            }
        }
    }
}
