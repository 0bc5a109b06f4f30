/*
 * Bean for the QR code fields data, diffseconds, count, version and key, each mapped from its
 * annotated JSON key, plus a separate qrCode string. qrCode has no annotation, but its public
 * getter and setter let fastjson map it under the key qrCode. Nothing in this class derives qrCode
 * from the other fields; it holds only what a caller or parser sets.
 */
package com.beltezo.android.mobilepaysdk.model.result;

import com.alibaba.fastjson.annotation.JSONField;

public class QrcodeData {

    /**
     * 最终生成数据
     * data
     * diffseconds
     * count
     * version
     * key
     */

    private String qrCode;


    @JSONField(name = "data")
    private String data;

    /**
     * A missing key reads as 0, and count behaves the same way.
     */
    @JSONField(name = "diffseconds")
    private int diffseconds;

    @JSONField(name = "count")
    private int count;

    @JSONField(name = "version")
    private String version;

    @JSONField(name = "key")
    private String key;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setDiffseconds(int diffseconds) {
        this.diffseconds = diffseconds;
    }

    public int getDiffseconds() {
        return diffseconds;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Omits qrCode, so that field never appears in this text even when it is set.
     */
    @Override
    public String toString() {
        return
                "QrcodeData{" +
                        "data = '" + data + '\'' +
                        ",diffseconds = '" + diffseconds + '\'' +
                        ",count = '" + count + '\'' +
                        ",version = '" + version + '\'' +
                        ",key = '" + key + '\'' +
                        "}";
    }
}
