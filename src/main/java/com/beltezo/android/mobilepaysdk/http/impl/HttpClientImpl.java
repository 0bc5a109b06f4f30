/*
 * Each request follows the same path: build a request model, sign it, serialize it with fastjson
 * and post it to Constants.HOST through HttpConnectRest_. The okhttp callback parses the body into
 * the matching result class. A true success flag calls onSuccess with the model's own reqType. A
 * false flag calls onFailure with the server's reqType, msgCode and msg. A transport error or an
 * unparseable body produces a fixed local failure code.
 */
package com.beltezo.android.mobilepaysdk.http.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.mobilepaysdk.common.Constants;
import com.beltezo.android.mobilepaysdk.http.HttpClient;
import com.beltezo.android.mobilepaysdk.http.HttpClientCallback;
import com.beltezo.android.mobilepaysdk.model.post.GainQrcodeModel;
import com.beltezo.android.mobilepaysdk.model.post.QrcodeRecordsModel;
import com.beltezo.android.mobilepaysdk.model.result.GainQrcodeResult;
import com.beltezo.android.mobilepaysdk.model.result.QrcodeRecordsResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HttpClientImpl implements HttpClient {

    /**
     * Requests QR code data for userId and cardType, and reports local failures as code 1004.
     */
    @Override
    public void getErcode(String userId, int cardType, final HttpClientCallback<GainQrcodeResult> callback) throws IOException {

        final GainQrcodeModel model = new GainQrcodeModel();
        model.setUserId(userId);
        // cardType goes into the nested datas object, so it is serialized under datas and not at
        // the top level of the body.
        model.datas.cardType = cardType;
        // Runs after userId and cardType are set, because sign() hands the model in its current
        // state to HFSignUtils.getSign.
        model.sign();
        // Serialization happens after signing, so the public sign field is part of the posted
        // JSON.
        String postBody = JSON.toJSONString(model);
        Log.i("panda", postBody);
        HttpConnectRest_.getInstance_().postAsyn(Constants.HOST, postBody,
                                                 new Callback() {
                                                     @Override
                                                     public void onFailure(Call call, IOException e) {
                                                         Log.e("panda", e.getMessage());

                                                         // A transport failure reports the model's reqType,
                                                         // GainQrcode, with code 1004.
                                                         callback.onFailure(model.reqType, 1004, "网络异常");
                                                     }

                                                     @Override
                                                     public void onResponse(Call call, Response response) throws IOException {

                                                         String rsp = response.body().string();
                                                         try {
                                                             // For an empty body, parseObject returns null and
                                                             // the isSuccess call then throws, so the catch below
                                                             // turns that case into the 1004 failure as well.
                                                             GainQrcodeResult result = JSON.parseObject(rsp, GainQrcodeResult.class);
                                                             if (result.isSuccess()) {
                                                                 callback.onSuccess(model.reqType, result);
                                                             } else {
                                                                 // For a server-side refusal, reqType comes from the
                                                                 // response and not from the model.
                                                                 callback.onFailure(result.getReqType(), result.getMsgCode(), result.getMsg());
                                                             }
                                                         }catch (Exception e){
                                                             // This catch also covers exceptions thrown by the
                                                             // caller's onSuccess or onFailure inside the try, so
                                                             // a throwing onSuccess is followed by an onFailure
                                                             // with 1004.
                                                             callback.onFailure(model.reqType, 1004, "网络异常");
                                                         }


                                                     }
                                                 });
    }

    /**
     * Requests one page of ride records, using code 1404 for local failures. Here the callback
     * calls sit outside the try, so an exception thrown by the caller's callback propagates out of
     * onResponse and does not trigger a second callback.
     */
    @Override
    public void getOrderList(String userId, int page, int row, final HttpClientCallback<QrcodeRecordsResult> callback) throws IOException {
        final QrcodeRecordsModel model = new QrcodeRecordsModel();
        model.setUserId(userId);
        // The constructor creates datas, so getDatas() returns a non-null object at this point.
        model.getDatas().setPage(page);
        model.getDatas().setRow(row);
        // Signing happens only after page and row are written into datas.
        model.sign();
        String postBody = JSON.toJSONString(model);
        HttpConnectRest_.getInstance_().postAsyn(Constants.HOST, postBody,
                                               new Callback() {
                                                 @Override
                                                 public void onFailure(Call call, IOException e) {
                                                     Log.e("panda", e.getMessage());

                                                     // A transport failure reports reqType QrcodeRecords
                                                     // with code 1404.
                                                     callback.onFailure(model.reqType, 1404, "网络错误");
                                                 }

                                                 @Override
                                                 public void onResponse(Call call, Response response) throws IOException {

                                                     String rsp = response.body().string();
                                                     // An empty (null) or malformed body is reported
                                                     // like a network error (1404) instead of
                                                     // escaping the okhttp callback.
                                                     QrcodeRecordsResult result;
                                                     try {
                                                         result = JSON.parseObject(rsp, QrcodeRecordsResult.class);
                                                     } catch (Exception e) {
                                                         result = null;
                                                     }
                                                     if (result == null) {
                                                         callback.onFailure(model.reqType, 1404, "网络错误");
                                                     } else if (result.isSuccess()) {
                                                         callback.onSuccess(model.reqType, result);
                                                     } else {
                                                         // The server's values pass through unchanged.
                                                         // msgCode is a primitive int, so a response without
                                                         // it arrives here as 0.
                                                         callback.onFailure(result.getReqType(), result.getMsgCode(), result.getMsg());
                                                     }
                                                 }
                                               });
    }

}
