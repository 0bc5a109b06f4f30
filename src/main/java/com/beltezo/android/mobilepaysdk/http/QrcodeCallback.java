/*
 * Callback shape that delivers QR code data as one string, or an error code and message.
 */
package com.beltezo.android.mobilepaysdk.http;

public interface QrcodeCallback {

    void onSuccess(String reqType, String qrcodeData);

    void onFailure(String reqType, int msgCode, String msg);

}
