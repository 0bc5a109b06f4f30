/*
 * Parsed form of the QR code response, with each field mapped from the JSON key named in its
 * annotation. HttpClientImpl reads success, reqType, msgCode and msg to choose between onSuccess
 * and onFailure, while the payload sits in results. A key missing from the response leaves the
 * Java default, so an absent success reads as false and an absent msgCode reads as 0.
 */
package com.beltezo.android.mobilepaysdk.model.result;

import com.alibaba.fastjson.annotation.JSONField;

public class GainQrcodeResult {

    @JSONField(name="msg")
    private String msg;

    @JSONField(name="appVersion")
    private String appVersion;

    /**
     * A missing or false value sends the response to onFailure in HttpClientImpl.
     */
    @JSONField(name="success")
    private boolean success;

    @JSONField(name="reqType")
    private String reqType;

    /**
     * The server's signature is stored as received, and nothing in this class checks it.
     */
    @JSONField(name="sign")
    private String sign;

    /**
     * The payload that holds endedata. It is null when the response has no results key, and
     * onSuccess can still receive such a result if success is true.
     */
    @JSONField(name="results")
    private GainQrcodeData results;

    @JSONField(name="userId")
    private String userId;

    /**
     * Because this is a primitive int, an absent msgCode reaches the failure callback as 0.
     */
    @JSONField(name="msgCode")
    private int msgCode;

    @JSONField(name="timestamp")
    private long timestamp;


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getReqType() {
        return reqType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public GainQrcodeData getResults() {
        return results;
    }

    public void setResults(GainQrcodeData results) {
        this.results = results;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Labels results as gainQrcodeData, so the key in this text differs from the JSON key.
     */
    @Override
    public String toString() {
        return
                "GainQrcodeResult{" +
                        "msg = '" + msg + '\'' +
                        ",appVersion = '" + appVersion + '\'' +
                        ",success = '" + success + '\'' +
                        ",reqType = '" + reqType + '\'' +
                        ",sign = '" + sign + '\'' +
                        ",gainQrcodeData = '" + results + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",msgCode = '" + msgCode + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        "}";
    }
}
