/*
 * Serializable base for the points requests that MkScoreServerUtils posts. It fills the device,
 * version and user fields when constructed, and it sets sign only when sign() is called.
 */
package com.beltezo.android.qujing.integralCenter.model.post;

import com.beltezo.android.mobilepaysdk.encryption.HFSignUtils;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.utils.AndroidUtil;

import java.io.Serializable;

public class MKPostBaseModel implements Serializable {

    public final String deviceId = BusSharePre.getDeviceId();
    public final String appVersion = AndroidUtil.getVersionName(Session.mContext);
    public String userId;
    public final String appId = "YOUR_APP_ID";
    /**
     * timestamp and userId are both fixed at construction, not at send time.
     */
    public long timestamp = System.currentTimeMillis();
    public String sign;

    public MKPostBaseModel(){
        userId = BusSharePre.getUserId();
    }

    /**
     * Call after datas is filled; sign becomes HFSignUtils.getSign's result for this whole object.
     */
    public void sign(){
        sign = HFSignUtils.getSign(this);
    }

}
