package com.beltezo.android.qujing;

import android.app.Application;

import com.beltezo.android.qujing.common.Session;

/**
 * Fills Session when the process starts; the SDKs wait for consent (GuideActivity).
 */
public class QujingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Session.init(this);
    }
}
