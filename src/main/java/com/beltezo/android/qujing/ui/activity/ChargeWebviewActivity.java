/*
 * Hosts the charge web page and turns its pay requests into a wallet recharge followed by a WeChat
 * or Alipay payment. The page calls the JsApi object, which posts to mHandler. handleMsg checks
 * the message type and the page origin, stores payType and asks the presenter to create a recharge
 * order. The presenter answers through onSuccess, which picks the channel from payType, and then
 * through onWxPayResult or onAliPayResult, which hand off to the payment SDKs; the Alipay outcome
 * comes back in afterPay. The screen closes through super.finish, from afterPay or from the
 * PAY_SUCCESS local broadcast, because the overridden finish only steps back through web history
 * while there is any.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderResult;
import com.beltezo.android.qujing.pay.ali.AlipayUtil;
import com.beltezo.android.qujing.pay.wx.WXpay;
import com.beltezo.android.qujing.pay.wx.WxPayParams;
import com.beltezo.android.qujing.presenter.ChargePayPresenter;
import com.beltezo.android.qujing.ui.iview.IChargePayView;
import com.beltezo.android.qujing.utils.CommonUtils;

import java.util.Map;

import wendu.ds.DWebView;
import wendu.ds.JsApi;
import wendu.ds.NoLeakHandler;

public class ChargeWebviewActivity extends BaseActivity<ChargePayPresenter> implements IChargePayView, NoLeakHandler.HandleMsgListener {

    @BindView(R.id.web_view)
    DWebView wView;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Created on the first WeChat recharge and reused after that only for the install check; wxPay
     * builds its own instance to send the request.
     */
    private WXpay pay;

    private NoLeakHandler mHandler;

    /**
     * Set by handleMsg from the page's pay_type and read later in onSuccess, so it holds the
     * latest page request; any value other than WX, including null, takes the Alipay branch.
     */
    private  String payType;

    public static final String WX = "wx";
    public static final String ALI = "ali";

    /**
     * Loaded at start-up and used as the reference in isChargeOrigin: only pages with its scheme,
     * host and port may start a payment.
     */
    private static final String CHARGE_URL = "https://h5.busapp.example/qujing/charge/charge.html";

    /**
     * Handles the local PAY_SUCCESS broadcast; it calls super.finish so the screen closes even
     * when the web view could still go back.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           showToast("支付成功");
           ChargeWebviewActivity.super.finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_webview);
        // Registered here and unregistered in onDestroy, so the receiver only fires while the
        // activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAY_SUCCESS"));
        initTitle(getString(R.string.charge_pay), true);
        // The handler must exist before initWebView runs, because initWebView passes it into
        // JsApi; swapping these lines would give JsApi a null handler.
        mHandler = new NoLeakHandler(this);
        mHandler.setListener(this);
        initWebView();
    }


    void initWebView() {
        WebSettings s = wView.getSettings();
        s.setAppCacheEnabled(false);//是否开启 HTML5 应用缓存功能
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        s.setJavaScriptEnabled(true);//是否允许执行 js，默认为 false。设置 true 时，会提醒可能造成 XSS 漏洞
        s.setSupportZoom(false);//是否可以缩放，默认true
        s.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false
        s.setLoadWithOverviewMode(true);//大视图模式
        s.setUseWideViewPort(true);//设置webview推荐使用的窗口，设置为true
        s.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();//设置定位的数据库路径
        s.setGeolocationDatabasePath(dir);
        s.setGeolocationEnabled(true);//启用地理定位
        s.setDomStorageEnabled(true);
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
        s.supportMultipleWindows();
        s.setDefaultTextEncodingName("UTF-8");
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置布局
        s.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        s.setAllowFileAccess(true);  //是否可访问本地文件，默认值 true

        // Exposes JsApi to the page with a null namespace; its messages travel through mHandler to
        // handleMsg on this activity.
        wView.addJavascriptObject(new JsApi(mHandler), null);
        wView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows again on the next load that reports less, so a
                // sequence of 100 then 10 makes it visible again at 10.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() == View.GONE)
                        pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that are empty or contain "http", such as a bare URL, leave the toolbar
                // title unchanged.
                if (!TextUtils.isEmpty(title) && !title.contains("http"))
                    toolbar_title.setText(title);
            }
        });
        wView.setWebViewClient(new WebViewClient() {

            // Both error overloads hide the overlay, which covers platform levels that report the
            // error through only one of them.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                rl_loading.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                rl_loading.setVisibility(View.GONE);
            }

            // Every navigation is loaded into this same view and shows the overlay until
            // onPageFinished or an error hides it; returning true tells the WebView the load was
            // handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                rl_loading.setVisibility(View.VISIBLE);
                return true;
            }
        });

        wView.loadUrl(CHARGE_URL);

    }

    /**
     * Compares only scheme, host and port, and ignores path and query. A different path on the
     * charge host matches, but an http scheme does not. An explicit :443 does not match either,
     * because Uri.getPort returns -1 when the URL gives no port. A null URL is rejected.
     */
    private static boolean isChargeOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri u = Uri.parse(url);
        Uri base = Uri.parse(CHARGE_URL);
        return TextUtils.equals(u.getScheme(), base.getScheme())
                && TextUtils.equals(u.getHost(), base.getHost())
                && u.getPort() == base.getPort();
    }

    @Override
    public ChargePayPresenter initPresenter() {
        return new ChargePayPresenter();
    }

    @Override
    public void getMyWalletSuccess(JsonCloudMyWalletModel result) {

    }

    @Override
    public void getMyWalletFailed(String message) {

    }

    /**
     * Called by the presenter after myWalletRecharge; an empty order number ends the flow here and
     * no payment request is sent.
     */
    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult result) {
        if (!TextUtils.isEmpty(result.orderNumber)) {
            // Both inner branches make the same install check and request, and the first one also
            // creates pay. If WeChat is missing, the loading dialog is closed and a toast is shown
            // instead of calling the presenter.
            if (TextUtils.equals(payType, WX)) {
                //微信充值方式
                if (pay == null) {
                    //微信支付前判断是否安装微信应用
                    pay = new WXpay(this);
                    if (!pay.wxInstalled()) {
                        hideLoading();
                        showToast(getString(R.string.not_add_wecha_please_install));
                        return;
                    } else {
                        presenter.weChatPay(CommonUtils.getPsdnIp(), result.orderNumber);
                    }
                } else {
                    if (!pay.wxInstalled()) {
                        hideLoading();
                        showToast(getString(R.string.not_add_wecha_please_install));
                        return;
                    } else {
                        presenter.weChatPay(CommonUtils.getPsdnIp(), result.orderNumber);
                    }
                }
            } else {//支付宝充值方式
                // Alipay has no install check; the presenter is asked for the Alipay order for
                // this order number.
                presenter.aliPay(result.orderNumber);
            }
        }
    }

    @Override
    public void onWxPayResult(JsonWxpayUnifiedOrderResult result) {
        wxPay(result);
    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {
        // Only the alipayUnifiedorderResponseData string is passed on, and it becomes the argument
        // of AlipayUtil.payOrder.
        aliPay(result.alipayUnifiedorderResponseData);
    }

    @Override
    public void onError(String message) {
        // Shared failure callback: it closes the loading dialog opened in handleMsg and shows the
        // presenter's message.
        hideLoading();
        showToast(message);
    }


    /**
     * Hides the loading dialog, then copies the seven fields of the unified-order result into
     * WxPayParams and sends them through a new WXpay instance.
     */
    void wxPay(JsonWxpayUnifiedOrderResult result){
        hideLoading();
        WXpay xpay = new WXpay(this);
        WxPayParams params = new WxPayParams();
        params.setAppid(result.appid);
        params.setMch_id(result.mch_id);
        params.setPackage_val(result.package_val);
        params.setPay_nonce_str(result.pay_nonce_str);
        params.setPay_sign(result.pay_sign);
        params.setPay_timestamp(result.pay_timestamp);
        params.setPrepay_id(result.prepay_id);
        xpay.sendPayReq(params);
    }

    void aliPay(String result){
        payOrder(result);
    }


    /**
     * AlipayUtil.payOrder runs in doInBackground, off the main thread, and onPostExecute brings
     * the map back to the main thread for afterPay. If the call throws, the exception is printed
     * and afterPay receives null.
     */
    void payOrder(String orderno) {
        AsyncTask<String, Integer, Map<String, String>> task = new AsyncTask<String, Integer, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(String... strings) {
                Map<String, String> rawResult = null;
                try {
                    rawResult = AlipayUtil.payOrder(ChargeWebviewActivity.this, strings[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return rawResult;
            }

            @Override
            protected void onPostExecute(Map<String, String> stringStringMap) {
                afterPay(stringStringMap);
                super.onPostExecute(stringStringMap);
            }
        };
        task.execute(orderno);
    }

    /**
     * Maps the status string from AlipayUtil.payResult to an outcome: 9000 closes the screen
     * through paySuccess, 6001 and 8000 each show their own tip, and any other value shows the
     * failure tip.
     */
    void afterPay(Map<String, String> resultMap){
        hideLoading();
        String result = AlipayUtil.payResult(AlipayUtil.SDK_PAY_FLAG, resultMap);

        if ("9000".equals(result)) {
            paySuccess();
        } else if ("6001".equals(result)) {
            showToast(getString(R.string.cancle_order_tips));
        } else if ("8000".equals(result)) {
            showToast(getString(R.string.waiting_order_tips));
        } else {
            showToast(getString(R.string.pay_failed_tips));
        }
    }


    /**
     * The PAY_SUCCESS receiver performs the same two steps, but shows the toast first.
     */
    public void paySuccess() {
        // Closes the screen, whatever page the web view is on.
        super.finish();
        showToast("支付成功");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button calls the overridden finish, so it goes back one web page when
        // there is history, just like the back key.
        if (id== android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view history first and only leaves the activity when no
        // history is left.
        if (wView.canGoBack())
            wView.goBack();
        else
            super.onBackPressed();
    }


    @Override
    public void finish() {
        // Any call to finish, including the one from the home button, goes back one web page while
        // there is history; the success paths call super.finish instead, which closes the screen.
        if (wView.canGoBack()) {
            wView.goBack();
        } else
            super.finish();
    }

    @Override
    public void handleMsg(Message msg, int type) {
        // The JSON string is read from the bundle key reqParamsStr. Messages of any other type, or
        // messages that arrive while the web view shows a page outside the charge origin, are
        // dropped without feedback.
        String reqParamsStr = msg.getData().getString("reqParamsStr");

        //type 1009 为网页发起的充值请求
        if(type == JsApi.PAY && isChargeOrigin(wView.getUrl())) {
            showLoading("正在支付",true);
            //将传递的数据JavaScript发送的JSON字符串解析成Map
            Map reqParams = com.alibaba.fastjson.JSON.parseObject(reqParamsStr, Map.class);

            //获取Map中的数据
            String amout = reqParams.get("chargeMoney").toString();
            // chargeMoney and pay_type must both be present, since a missing key gives null and
            // toString throws; payType is kept for onSuccess.
            payType = reqParams.get("pay_type").toString();
            // The amount string is parsed as a float, so "20.5" becomes 20.5f; a non-numeric value
            // throws NumberFormatException.
            presenter.myWalletRecharge(Float.parseFloat(amout));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
