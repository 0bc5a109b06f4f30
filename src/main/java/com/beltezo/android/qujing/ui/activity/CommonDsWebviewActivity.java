/*
 * Hosts a DWebView page named by the "url" extra and bridges it to native login, payment and
 * dialing. Calls from the page arrive through JsApi, which posts messages to mHandler, and
 * handleMsg dispatches on the message code. For a payment it stores the order fields and asks the
 * presenter for a WeChat or Alipay order. The presenter callbacks then start the matching pay SDK.
 * Alipay results return through an AsyncTask to afterPay, while WeChat and login results return as
 * local broadcasts to CastReciver. Each outcome is pushed back to the page with
 * callHandler("payResult") or "getHttpInfo".
 */
package com.beltezo.android.qujing.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderResult;
import com.beltezo.android.qujing.pay.ali.AlipayUtil;
import com.beltezo.android.qujing.pay.wx.WXpay;
import com.beltezo.android.qujing.pay.wx.WxPayParams;
import com.beltezo.android.qujing.presenter.CommonDsWebviewPresenter;
import com.beltezo.android.qujing.ui.iview.IChargePayView;
import com.beltezo.android.qujing.utils.AndroidUtil;
import com.beltezo.android.qujing.utils.CommonUtils;
import com.beltezo.android.qujing.utils.IntentBuilder;

import java.util.List;
import java.util.Map;

import wendu.ds.DWebView;
import wendu.ds.JsApi;
import wendu.ds.NoLeakHandler;

/**
 * 通用的webview，传URL 即可
 */
public class CommonDsWebviewActivity extends BaseActivity<CommonDsWebviewPresenter> implements IChargePayView, NoLeakHandler.HandleMsgListener {

    /**
     * These are the actions castReciver listens for on the local broadcast bus. Senders must
     * broadcast these exact strings through LocalBroadcastManager, since a system-wide broadcast
     * does not reach a locally registered receiver.
     */
    public static final String ACTION_USER_LOG_IN_SUCCESS = "ACTION_USER_LOG_IN_SUCCESS";
    public static final String ACTION_USER_PAY_WX_SUCCESS = "com.panda.hengfengxing.wx.charge.success";
    public static final String ACTION_USER_PAY_WX_CANCEL = "ACTION_USER_PAY_WX_CANCEL";
    public static final String ACTION_USER_PAY_WX_FAILED = "ACTION_USER_PAY_WX_FAILED";
    private static final String TAG = "CommonDsWebviewActivity";
    DWebView dWebView;
    ProgressBar pb;
    String url;
    String title;
    boolean showClose;
    boolean showTitle;
    ImageView close_image;
    private RelativeLayout rl_loading;
    /**
     * Only the first onPageFinished pushes login data; after that, login changes reach the page
     * through the login broadcast.
     */
    private boolean isFirst = true;//是否第一次加载，判断是否要注入登录的token等信息


    private double walletAmount;
    private NoLeakHandler mHandler;
    private WXpay pay;
    /**
     * The order fields are filled by handleMsg on PAYACTION and read again when a pay result is
     * reported. They stay null until the page first requests a payment.
     */
    private String mOrderId;
    private String mAmountMoney;
    private String mPayType;

    private boolean isOk = false;
    private String mOrderDesc;

    private ImageView animation_progress;
    private AnimationDrawable animationDrawable;


    //广播接收者，获取登录和微信支付结果
    CastReciver castReciver = new CastReciver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ds_webview);
        // Must run first, because afterviews and initResource read url, title and the show flags
        // from the extras.
        initIntent();
        close_image = findViewById(R.id.close_image);
        rl_loading = findViewById(R.id.rl_loading);
        animation_progress = findViewById(R.id.animation_progress);
        // The cast requires the image's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        animationDrawable = (AnimationDrawable) animation_progress.getDrawable();

        // afterviews creates mHandler, which initResource then hands to JsApi, so this order must
        // be kept.
        afterviews();
        initResource();
        // Registered here and unregistered in onDestroy, so broadcasts are only handled while this
        // activity exists.
        rigisterBroadCast();
        animationDrawable.start();
    }

    //注册广播接收者
    private void rigisterBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USER_LOG_IN_SUCCESS);
        filter.addAction(ACTION_USER_PAY_WX_SUCCESS);
        filter.addAction(ACTION_USER_PAY_WX_CANCEL);
        filter.addAction(ACTION_USER_PAY_WX_FAILED);
        LocalBroadcastManager.getInstance(this).registerReceiver(castReciver, filter);
    }

    private void initResource() {
        /**
         * WebView settings
         */

        WebSettings webSettings = dWebView.getSettings();

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation data is stored in the app's private "database" directory.
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.supportMultipleWindows();
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);


        /*原生与js交互*/
        dWebView.addJavascriptObject(new JsApi(mHandler), null);

        dWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so such a page never renders.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This runs for each failed resource request, so one page can show the toast more
                // than once.
                showToast(getString(R.string.web_load_erro));
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                //判断是否为第一次加载
                if (isFirst) {
                    // Flips to false so later navigations in the same WebView do not resend the
                    // login data.
                    isFirst = !isFirst;
                    // A logged-in user's id is sent; otherwise an empty id is sent, so the page
                    // always receives getHttpInfo once.
                    if (isLogin())
                        androidToJsLogin(BusSharePre.getUserId());
                    else
                        androidToJsLogin("");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "tel" is handed to the system with ACTION_VIEW, and every
                // other URL loads in this WebView. Returning true means the WebView never
                // navigates on its own.
                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else
                    view.loadUrl(url);
                return true;
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar and loading overlay are hidden and the animation stops. Below 100
                // they are shown again only if the bar was hidden, so the animation is not
                // restarted on every tick. For example, 30 then 60 shows the overlay once and then
                // only updates the progress.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                    animationDrawable.stop();
                    rl_loading.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() == View.GONE) {
                        pb.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                        rl_loading.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Only the host of the page this screen was opened with gets the location.
                callback.invoke(origin, CommonUtils.isSameHost(origin, url), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks console messages as handled, so the WebView does not log
                // them by default.
                return true;
            }
        };
        dWebView.setWebChromeClient(webChromeClient);
        //  加载需要显示的网页
        dWebView.loadUrl(url);
    }

    private void afterviews() {
        // The screen is locked to portrait, so rotation never recreates it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dWebView = findViewById(R.id.web);
        pb = findViewById(R.id.pb);
        // mHandler routes JsApi messages to handleMsg on this activity.
        mHandler = new NoLeakHandler(this);
        mHandler.setListener(this);

        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (showClose)
            close_image.setVisibility(View.VISIBLE);
        else
            close_image.setVisibility(View.GONE);

        // The title is set in both cases; showTitle only decides whether the toolbar is visible.
        if (showTitle) {
            initTitle(title, true);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            initTitle(title, true);
            toolbar.setVisibility(View.GONE);
        }

    }

    private void initIntent() {
        Intent i = getIntent();
        // If an extra is missing, the strings stay null and the flags default to false.
        if (i != null) {
            url = i.getStringExtra("url");
            title = i.getStringExtra("title");
            showClose = i.getBooleanExtra("showClose", false);
            showTitle = i.getBooleanExtra("showTitle", false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and finishes only when there is no history
        // left; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dWebView.canGoBack()) {
                dWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Starts this screen; the extra keys must match the ones initIntent reads.
     */
    public static void build(Activity activity, String url, String title, boolean showClose, boolean showTitle) {
        new IntentBuilder(activity)
                .build(CommonDsWebviewActivity.class)
                .extra("url", url)
                .extra("title", title)
                .extra("showClose", showClose)
                .extra("showTitle", showTitle)
                .start();
    }

    @Override
    public void getMyWalletSuccess(JsonCloudMyWalletModel model) {

    }

    @Override
    public void getMyWalletFailed(String msg) {

    }

    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult result) {

    }

    @Override
    public void onWxPayResult(JsonWxpayUnifiedOrderResult result) {
        // The presenter's WeChat order result goes straight to the SDK request.
        wxPay(result);
    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {
        // Only the alipayUnifiedorderResponseData string is passed on to the Alipay SDK.
        aliPay(result.alipayUnifiedorderResponseData);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * 微信支付方法，成功，取消，失败都会有广播通道,所有要注册广播接受者
     */
    void wxPay(JsonWxpayUnifiedOrderResult result) {
        // The server result is copied field by field into WxPayParams. sendPayReq hands it to
        // WeChat, and the outcome returns through CastReciver rather than to this method.
        hideLoading();//关闭进度
        WXpay pay = new WXpay(this);
        WxPayParams params = new WxPayParams();
        params.setAppid(result.appid);
        params.setMch_id(result.mch_id);
        params.setPackage_val(result.package_val);
        params.setPay_nonce_str(result.pay_nonce_str);
        params.setPay_sign(result.pay_sign);
        params.setPay_timestamp(result.pay_timestamp);
        params.setPrepay_id(result.prepay_id);
        pay.sendPayReq(params);
    }

    /**
     * 支付宝支付方法，成功和失败都会有返回
     */

    public void aliPay(String orderInfo) {
        payOrder(orderInfo);
    }

    void payOrder(String orderInfo) {
        // AlipayUtil.payOrder runs in doInBackground, off the main thread. onPostExecute runs on
        // the main thread, so afterPay can touch the UI. If an exception occurs, afterPay receives
        // a null map.
        new AsyncTask<String, Integer, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(String... args) {
                try {
                    return AlipayUtil.payOrder(CommonDsWebviewActivity.this, args[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {
                afterPay(result);
                super.onPostExecute(result);
            }
        }.execute(orderInfo);
    }

    void afterPay(Map<String, String> resultMap) {
        hideLoading();
        // The result code decides the branch: "9000" calls paySuccess, "6001" shows a cancel
        // toast, "8000" shows the waiting tip, and anything else shows a failure toast. Every
        // branch reports the raw code to the page, so for example "6001" reaches the page as
        // payStatus "6001".
        String payResult = AlipayUtil.payResult(AlipayUtil.SDK_PAY_FLAG, resultMap);
        if ("9000".equals(payResult)) {
            paySuccess();
        } else if ("6001".equals(payResult)) {
            androidToJsPay(BusSharePre.getUserId(), mOrderId, mAmountMoney, payResult, mPayType, mOrderDesc);
            showToast("支付已取消");
        } else if ("8000".equals(payResult)) {
            androidToJsPay(BusSharePre.getUserId(), mOrderId, mAmountMoney, payResult, mPayType, mOrderDesc);
            showToast(getString(R.string.waiting_order_tips));
        } else {
            androidToJsPay(BusSharePre.getUserId(), mOrderId, mAmountMoney, payResult, mPayType, mOrderDesc);
            showToast("支付失败，请稍后再试");
        }
    }

    //支付成功，通知js
    public void paySuccess() {
        showToast("支付成功");
        // Reports the fixed status "9000" together with the order fields stored from the last
        // PAYACTION.
        androidToJsPay(BusSharePre.getUserId(), mOrderId, mAmountMoney, "9000", mPayType, mOrderDesc);
    }

    /**
     * 页面重新加载后用来完成js第一次调用安卓方法的请求
     * 用来获取用户信息，如登录信息，版本，imei等等
     *
     * @param userId
     */
    void androidToJsLogin(String userId) {
        // The page's getHttpInfo handler receives the app version, user id, device id and mobile
        // in that order. A null last argument means no reply is awaited.
        dWebView.callHandler("getHttpInfo", new Object[]{AndroidUtil.getAppVersion(this), userId, AndroidUtil.getDeviceId(), BusSharePre.getUserMobile()}, null);
    }

    /**
     * 支付之后将一些需要传给js的东西传给js处理
     */
    void androidToJsPay(String userId, String orderId, String orderAmount, String payStatus, String payType, String payTitle) {
        // The page's payResult handler receives user id, order id, amount, status, pay type and
        // title in that order.
        dWebView.callHandler("payResult", new Object[]{userId, orderId, orderAmount, payStatus, payType, payTitle}, null);
    }


    //解除广播接收者
    private void unrigisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(castReciver);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Must match the registration in rigisterBroadCast; without it the receiver would keep
        // referring to this destroyed activity.
        unrigisterBroadCast();

        if (dWebView != null) {
            // The WebView is destroyed and the field is cleared, so code that runs after this must
            // check dWebView for null.
            dWebView.destroy();
            dWebView = null;
        }
    }

    //判断安装是否
    private boolean isInstalled(String packageName) {
        List<PackageInfo> pkgList = getPackageManager().getInstalledPackages(0);
        if (null == pkgList || pkgList.isEmpty())
            return false;
        for (PackageInfo info : pkgList) {
            if (info.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    @Override
    public void handleMsg(Message msg, int what) {
        // Every message is expected to carry "reqParamsStr". For PAYACTION it is a JSON object,
        // and for CALLPHONEACTION it is the phone number.
        String jsonMapStr = msg.getData().getString("reqParamsStr");
        Log.e(TAG, jsonMapStr);
        switch (what) {
            // A code of -1 shows the toast and closes the screen.
            case -1://初始化失败
                showToast("初始化失败，无法使用");
                finish();
                break;
            case JsApi.LOGINACTION:
                // Opens login; the page is told about the user later, when the
                // ACTION_USER_LOG_IN_SUCCESS broadcast reaches CastReciver.
                startActivity(new Intent(this, LoginActivity.class));

                break;
            case JsApi.BACKACTION://结束整个页面
                finish();
                break;

            case JsApi.PAYACTION://支付
                // The JSON must contain orderNumber, orderAmount, payType and thisTitle, because
                // toString is called on each value and a missing key throws NullPointerException.
                Map<String, String> payInfo = JSON.parseObject(jsonMapStr, Map.class);
                mOrderId = payInfo.get("orderNumber").toString();
                mAmountMoney = payInfo.get("orderAmount").toString();
                mPayType = payInfo.get("payType").toString();
                mOrderDesc = payInfo.get("thisTitle").toString();

                // The payType comparisons are exact and case-sensitive, and any value other than
                // "wxpay" or "aliPay" does nothing. The WeChat install check runs only until a
                // WXpay instance has been kept; later requests skip it.
                if ("wxpay".equals(mPayType)) {
                    if (pay == null) {
                        pay = new WXpay(this);
                        if (!pay.wxInstalled()) {  //判断微信是否安装
                            showToast(getString(R.string.not_add_wecha_please_install));
                            // Left unset, so the next attempt checks again.
                            pay = null;
                            return;
                        }
                        presenter.weChatPay(CommonUtils.getPsdnIp(), mOrderId);
                    } else {
                        presenter.weChatPay(CommonUtils.getPsdnIp(), mOrderId);
                    }
                } else {
                    if ("aliPay".equals(mPayType))
                        presenter.aliPay(mOrderId);
                }


                break;
            case JsApi.CALLPHONEACTION://调出拨号键盘
                // The raw string is appended to "tel:". ACTION_DIAL only opens the dialer and does
                // not place the call.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jsonMapStr));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);

                break;
        }

    }

    @Override
    public CommonDsWebviewPresenter initPresenter() {
        return new CommonDsWebviewPresenter();
    }


    @Override
    public void showLoading(String msg) {

    }

    class CastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, intent.getAction());

            // WeChat outcomes are reported with the same codes as the Alipay path: success "9000",
            // cancel "6001" and failure "5000". The order fields used are the ones stored by the
            // last PAYACTION.
            if (intent.getAction().equals(ACTION_USER_LOG_IN_SUCCESS)) {
                androidToJsLogin(BusSharePre.getUserId());
            } else if (intent.getAction().equals(ACTION_USER_PAY_WX_SUCCESS)) {
                androidToJsPay(BusSharePre.getUserId(), mOrderId, mAmountMoney, "9000", mPayType, mOrderDesc);
                showToast("支付成功");

            } else if (intent.getAction().equals(ACTION_USER_PAY_WX_CANCEL)) {
                androidToJsPay(BusSharePre.getUserId(), mOrderId, mAmountMoney, "6001", mPayType, mOrderDesc);

            } else if (intent.getAction().equals(ACTION_USER_PAY_WX_FAILED)) {
                androidToJsPay(BusSharePre.getUserId(), mOrderId, mAmountMoney, "5000", mPayType, mOrderDesc);
            }
        }
    }


}
