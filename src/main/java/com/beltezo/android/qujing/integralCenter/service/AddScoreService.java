package com.beltezo.android.qujing.integralCenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltezo.android.qujing.integralCenter.server.MkScoreServerUtils;

/**
 * Adds the points of a scene (extra "type") for a phone (extra "phone") off the main thread.
 */
public class AddScoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String type = intent.getStringExtra("type");
        final String phone = intent.getStringExtra("phone");
        new Thread(new Runnable() {
            @Override
            public void run() {
                MkScoreServerUtils.requestAddScore(type, phone);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }
}
