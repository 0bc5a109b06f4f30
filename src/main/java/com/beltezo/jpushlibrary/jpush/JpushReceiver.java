package com.beltezo.jpushlibrary.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush's custom messages. A message is a JSON object, such as a ride result
 * {code, amount, basePrice, voucherAmount}; its fields go as String extras in a local broadcast
 * with the empty action, which the card screen listens for.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject message = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        Intent local = new Intent("");
        for (String key : message.keySet()) {
            local.putExtra(key, message.getString(key));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);
    }
}
