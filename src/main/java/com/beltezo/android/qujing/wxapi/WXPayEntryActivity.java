/*
 * Turns the pay result that the WeChat SDK reads from its starting intent into local broadcasts,
 * so pay screens in this process learn it while this activity never stays on screen; it finishes
 * in onCreate, right after handing the intent over.
 */
package com.beltezo.android.qujing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beltezo.android.qujing.ui.activity.CommonDsWebviewActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this with the pay result; the pay screens hear it through local broadcasts.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the response extras and calls back onResp on this handler.
        WXAPIFactory.createWXAPI(this, "").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        // Success sends two actions, the plain PAY_SUCCESS and the web screen's success action;
        // user cancel and every other error code each send one action.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            broadcasts.sendBroadcast(new Intent("PAY_SUCCESS"));
            broadcasts.sendBroadcast(new Intent(CommonDsWebviewActivity.ACTION_USER_PAY_WX_SUCCESS));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            broadcasts.sendBroadcast(new Intent(CommonDsWebviewActivity.ACTION_USER_PAY_WX_CANCEL));
        } else {
            broadcasts.sendBroadcast(new Intent(CommonDsWebviewActivity.ACTION_USER_PAY_WX_FAILED));
        }
    }
}
