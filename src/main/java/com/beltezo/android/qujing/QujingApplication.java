package com.beltezo.android.qujing;

import android.app.Application;

import com.beltezo.android.mobilepaysdk.PMP;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.utils.AndroidUtil;

/**
 * Fills Session when the process starts; the SDKs wait for consent (GuideActivity).
 */
public class QujingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Session.init(this);
        // The ride-code SDK's settings, read by its request models; the device id is the one
        // stored after consent, and GuideActivity hands over the one it makes.
        PMP.mContext = this;
        PMP.deviceId = AndroidUtil.getDeviceId();
        PMP.mAppId = "YOUR_APP_ID";
    }
}
