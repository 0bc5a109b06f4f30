/*
 * Common request envelope. Each instance records a fixed app version, the device brand, model and
 * id, its creation time in milliseconds, a from value of 0 and the app id taken from PMP.
 * Subclasses set reqType and their datas, callers set userId, and sign() then stores the signature
 * in sign.
 */
package com.beltezo.android.mobilepaysdk.model.post;

import com.beltezo.android.mobilepaysdk.PMP;
import com.beltezo.android.mobilepaysdk.common.AndroidUtil;
import com.beltezo.android.mobilepaysdk.encryption.HFSignUtils;

public class PostBaseModel {
    /**
     * reqType
     * sign
     * from
     * userId
     * appVersion
     * deviceBrand
     * deviceModel 设备型号
     * deviceId
     * timestamp
     */

    public String reqType;

    public String sign;

    public int from;

    public String appId;
    public String userId;

    public final String appVersion     = "5.0.0";

    /**
     * The device fields are read from PMP and AndroidUtil each time a model is constructed, so
     * they reflect PMP's state at that moment.
     */
    public final String deviceBrand    = AndroidUtil.getDeviceBrand(PMP.mContext);
    public final String deviceModel    = AndroidUtil.getDeviceModel();

    public final String deviceId     = AndroidUtil.getDeviceId(PMP.deviceId);
    /**
     * Set when the model is constructed, not when sign() runs or the request is sent.
     */
    public long timestamp    = System.currentTimeMillis();


    public PostBaseModel() {
        from = 0;
        appId = PMP.mAppId;
    }

    public void sign() {
        this.sign = HFSignUtils.getSign(this);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
