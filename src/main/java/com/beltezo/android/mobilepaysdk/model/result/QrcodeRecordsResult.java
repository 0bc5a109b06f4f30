/*
 * Parsed form of the ride records response. getOrderList in HttpClientImpl treats a null parse as
 * a failure. It then uses success to choose between passing this whole object to onSuccess and
 * passing its reqType, msgCode and msg to onFailure. The records sit in results as a
 * QrcodeRecordsData, the same type the request sends as datas.
 */
package com.beltezo.android.mobilepaysdk.model.result;

import com.alibaba.fastjson.annotation.JSONField;

public class QrcodeRecordsResult {
    @JSONField(name = "msg")
    private String msg;

    @JSONField(name = "appVersion")
    private String appVersion;

    /**
     * Defaults to false, so a response without this key goes to onFailure.
     */
    @JSONField(name = "success")
    private boolean success;

    @JSONField(name = "reqType")
    private String reqType;

    @JSONField(name = "sign")
    private String sign;

    /**
     * Null when the response omits it, and onSuccess is still called with such a result if success
     * is true.
     */
    @JSONField(name = "results")
    private QrcodeRecordsData results;

    @JSONField(name = "userId")
    private String userId;

    /**
     * An absent msgCode reaches onFailure as 0.
     */
    @JSONField(name = "msgCode")
    private int msgCode;

    /**
     * Kept as received, and nothing in this class compares it with the request's timestamp.
     */
    @JSONField(name = "timestamp")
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

    public void setResults(QrcodeRecordsData results) {
        this.results = results;
    }

    public QrcodeRecordsData getResults() {
        return results;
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
     * Prints results through its own toString, and prints null when results is absent.
     */
    @Override
    public String toString() {
        return
                "QrcodeRecordsResult{" +
                        "msg = '" + msg + '\'' +
                        ",appVersion = '" + appVersion + '\'' +
                        ",success = '" + success + '\'' +
                        ",reqType = '" + reqType + '\'' +
                        ",sign = '" + sign + '\'' +
                        ",results = '" + results + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",msgCode = '" + msgCode + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        "}";
    }
}
