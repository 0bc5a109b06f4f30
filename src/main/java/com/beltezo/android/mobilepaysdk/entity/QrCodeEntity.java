/*
 * A Realm-persisted record that stores a QR code JSON string with a timestamp and a count, keyed
 * by user id. The class is a plain bean with no logic of its own.
 */
package com.beltezo.android.mobilepaysdk.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class QrCodeEntity extends RealmObject {

    private String qrCodeJson;
    private long timestamp;
    private int count;
    /**
     * As the primary key, this field lets Realm hold at most one record per user id.
     */
    @PrimaryKey
    private String userId;

    public String getQrCodeJson() {
        return qrCodeJson;
    }

    public void setQrCodeJson(String qrCodeJson) {
        this.qrCodeJson = qrCodeJson;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
