package com.beltezo.android.mobilepaysdk;

import android.content.Context;

import com.beltezo.android.mobilepaysdk.http.HttpClientCallback;
import com.beltezo.android.mobilepaysdk.http.HttpClientFactory;
import com.beltezo.android.mobilepaysdk.http.QrcodeCallback;
import com.beltezo.android.mobilepaysdk.model.result.GainQrcodeResult;

import java.io.IOException;

/**
 * The ride-code SDK's entry point. The app sets mContext, deviceId and mAppId when it starts,
 * before any request model is built. Callbacks arrive on the network thread.
 */
public class PMP {

    public static Context mContext;
    public static String deviceId;
    public static String mAppId;

    private static final PMP instance = new PMP();

    public static PMP getInstance() {
        return instance;
    }

    /**
     * Fetches the rider's ride code for the card type and hands the code's data (results.endedata)
     * to onSuccess, or the failure with its code to onFailure.
     */
    public void getQrcode(String userId, int cardType, final QrcodeCallback callback) throws IOException {
        HttpClientFactory.getInstance().getHttpClient().getErcode(userId, cardType, new HttpClientCallback<GainQrcodeResult>() {
            @Override
            public void onSuccess(String reqType, GainQrcodeResult result) {
                callback.onSuccess(reqType, result.getResults().getEndedata());
            }

            @Override
            public void onFailure(String reqType, int msgCode, String msg) {
                callback.onFailure(reqType, msgCode, msg);
            }
        });
    }
}
