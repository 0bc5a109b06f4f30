/*
 * Sends a payment request to WeChat through the open SDK. The constructor creates the IWXAPI and
 * registers the app id, and sendPayReq copies server-issued order fields into a PayReq and sends
 * it. wxInstalled lets a caller check for the WeChat app before paying.
 */
package com.beltezo.android.qujing.pay.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付
 */

public class WXpay {
    private Context mContext;
    private String appId;
    /**
     * Created once per instance in the constructor and reused by every request and check.
     */
    final IWXAPI msgApi;
    PayReq req;
    //返回数据
    Map<String, String> resultunifiedorder;

    public WXpay(Context context) {
        this.mContext = context;
        msgApi = WXAPIFactory.createWXAPI(context, null);
        appId = "";
        // 将该app注册到微信
        msgApi.registerApp(appId);

    }

    public void sendPayReq(WxPayParams wxPayParams) {

        // Each call builds a fresh PayReq and stores it in req, replacing the one from any earlier
        // call.
        req = new PayReq();
        //微信提供的appid
        req.appId = wxPayParams.getAppid();
        //商家id
        req.partnerId = wxPayParams.getMch_id();
        req.prepayId = wxPayParams.getPrepay_id();
        req.packageValue = wxPayParams.getPackage_val();
        req.nonceStr = wxPayParams.getPay_nonce_str();
        req.timeStamp = wxPayParams.getPay_timestamp();
        req.sign = wxPayParams.getPay_sign();
        //注册微信appid
        msgApi.registerApp(appId);
        msgApi.sendReq(req);
    }

    public boolean wxInstalled(){

        return msgApi.isWXAppInstalled();
    }


}
