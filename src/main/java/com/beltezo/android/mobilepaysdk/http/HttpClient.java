/*
 * Contract for two asynchronous server calls: one fetches QR code data for a user and card type,
 * and the other fetches one page of ride records. Each call returns its outcome through an
 * HttpClientCallback instead of a return value.
 */
package com.beltezo.android.mobilepaysdk.http;

import com.beltezo.android.mobilepaysdk.model.result.GainQrcodeResult;
import com.beltezo.android.mobilepaysdk.model.result.QrcodeRecordsResult;

import java.io.IOException;

public interface HttpClient {
    /**
     * 获取二维码
     *
     */
    void getErcode(String userId, int cardType, HttpClientCallback<GainQrcodeResult> callback) throws IOException;

    /**
     * 乘车记录
     *
     */
    void getOrderList(String userId,int page,int row, HttpClientCallback<QrcodeRecordsResult> callback) throws IOException;
}
