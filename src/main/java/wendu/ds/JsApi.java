/*
 * Exposes methods that a WebView page can call from JavaScript and turns each call into an Android
 * Message posted to the NoLeakHandler passed in at construction. Every bridge method hands its
 * argument, or null, to sendMsg together with its own action code. sendMsg stores the argument's
 * string form in a Bundle under "reqParamsStr", sets the code as Message.what and enqueues it. The
 * bridge method then returns an empty string at once, so the requested action runs later on the
 * handler's thread, not during the JavaScript call.
 */
package wendu.ds;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;

import wendu.dsbridge.CompletionHandler;

/**
 * Js调用前端
 *
 */
public class JsApi {
    /**
     * Action codes used as Message.what. The receiver gets one of these as its what argument, so
     * two constants with the same value could not be told apart there.
     */
    public static final int LOGINACTION = 1001;

    public static final int BACKACTION = 1002;

    public static final int PAYACTION = 1003;

    public static final int CALLPHONEACTION = 1004;

    public static final int LOCATIONACTION = 1005;

    public static final int YUNKAMONEY = 1006;

    public static final int GETYUNKADETAIL = 1007;

    public static final int SHAREACTION = 1008;

    public static final int PAY = 1009;

    public static final int OPENSUCCESS = 1010;

    public static final int SIGNSUCCESS = 1011;

    public static final int CARDSTATUS = 1012;

    public static final int OPENPHOTO = 1013;


    public static final int SCANCODE = 1014;




    public static final int WATCHADACTIONV2 = 1016;




    public static final int CHECKCARD = 1017;


    public static final int GOTASKACTION = 1018;

    public static final int GONEWSDETAIL = 1019;

    public static final int LOGOUT = 1020;

    public static final int CAMERAACTION = 1021;



    /**
     * 统一处理Js传过来的消息
     */
    private NoLeakHandler mHandler;

    /**
     * Must not be null: sendMsg dereferences mHandler on every bridge call.
     */
    public JsApi(NoLeakHandler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * 去做任务
     */
    @JavascriptInterface
    public String goTaskAction(Object o) {

        // Forwards the raw JavaScript argument, so its toString() becomes the reqParamsStr
        // payload.
        sendMsg(o, null, GOTASKACTION);

        return "";
    }

    /**
     * 登出
     */
    @JavascriptInterface
    public String logOut(Object o) {

        // Passes "" rather than o, so any argument from JavaScript is dropped and the payload is
        // an empty string.
        sendMsg("", null, LOGOUT);

        return "";
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public String photoAction(Object o) {

        // With a null argument sendMsg stores "", so the receiver sees an empty payload, not a
        // missing key.
        sendMsg(null, null, CAMERAACTION);

        return "";
    }


    /**
     * 新闻详情
     */
    @JavascriptInterface
    public String goNewsDetail(Object o) {

        sendMsg(o, null, GONEWSDETAIL);

        return "";
    }



    /**
     * Like photoAction, this sends no payload and only the action code reaches the handler.
     */
    @JavascriptInterface
    public String watchAdActionV2(Object o) {

        sendMsg(null, null, WATCHADACTIONV2);

        return "";
    }


    /**
     * 检查是否开卡
     */
    @JavascriptInterface
    public String isOpenCard(Object o) {

        sendMsg(null, null, CHECKCARD);

        return "";
    }


    /**
     * 登录
     */
    @JavascriptInterface
    public String loginAction(Object o) {

        sendMsg(null, null, LOGINACTION);

        return "";
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public String backAction(Object o) {

        sendMsg(null, null, BACKACTION);

        return "";
    }

    /**
     * 支付
     */
    @JavascriptInterface
    public String payAction(Object o) {

        sendMsg(o, null, PAYACTION);

        return "";
    }

    /**
     * 支付
     */
    @JavascriptInterface
    public String pay(Object o) {

        sendMsg(o, null, PAY);

        return "";
    }


    /**
     * 开卡成功
     */
    @JavascriptInterface
    public String openSuccess(Object o) {

        sendMsg(o, null, OPENSUCCESS);

        return "";
    }

    /**
     * 签约成功
     */
    @JavascriptInterface
    public String signSuccess(Object o) {

        sendMsg(o, null, SIGNSUCCESS);

        return "";
    }

    /**
     * 查询卡的状态
     */
    @JavascriptInterface
    public String cardStatus(Object o) {

        sendMsg(o, null, CARDSTATUS);

        return "";
    }


    /**
     * 拨打电话
     */
    @JavascriptInterface
    public String callPhoneAction(Object o) {
        sendMsg(o, null, CALLPHONEACTION);
        return "";
    }

    /**
     * 定位
     */
    @JavascriptInterface
    public String locationAction(Object o) {
        sendMsg(o, null, LOCATIONACTION);

        return "";
    }

    /**
     * 获取运卡金额
     */
    @JavascriptInterface
    public String yunKaMoney(Object o) {
        sendMsg(o, null, YUNKAMONEY);

        return "";
    }

    /**
     * 获取运卡详情
     */
    @JavascriptInterface
    public String getYunkaDetail(Object o) {
        sendMsg(o, null, GETYUNKADETAIL);

        return "";
    }


    /**
     * 分享
     */
    @JavascriptInterface
    public String shareAction(Object o) {
        sendMsg(o, null, SHAREACTION);

        return "";
    }

    /**
     * 打开相册
     */
    @JavascriptInterface
    public String openPhoto(Object o) {
       sendMsg(o, null, OPENPHOTO);
        return "";
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    public String scanCode(Object o) {
        sendMsg( null, null, SCANCODE);
        return "";
    }













    /**
     * 将消息传递给Handler
     */
    private void sendMsg(Object o, CompletionHandler handler, int what) {
        // A new Bundle per call gives each queued message its own payload, unaffected by later
        // bridge calls.
        Bundle bundle = new Bundle();

        // Null becomes "" so reqParamsStr is always present and non-null. For example, an argument
        // whose toString() is "abc" is stored as "abc", while null is stored as "".
        if (o != null) {
            bundle.putString("reqParamsStr", o.toString());
        } else {
            bundle.putString("reqParamsStr", "");
        }

        Message msg = new Message();

        // Every caller in this class passes null here, so msg.obj stays null on these messages.
        if (handler != null) {
            msg.obj = handler;
        }

        msg.what = what;
        msg.setData(bundle);
        // sendMessage only enqueues the message. handleMessage runs later on the handler's Looper
        // thread, after the bridge method has already returned "".
        mHandler.sendMessage(msg);
    }

}
