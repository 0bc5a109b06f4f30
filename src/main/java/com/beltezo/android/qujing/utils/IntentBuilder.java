/*
 * A fluent wrapper that builds one Intent and starts it. A builder keeps a context and an Intent;
 * either the two-argument constructor or build(cls) creates the Intent, each extra(...) call adds
 * to it and returns the same builder, and one of the start methods then launches it. With the
 * one-argument constructor, build must come before extra or start, because the intent field is
 * null until then.
 */
package com.beltezo.android.qujing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.Map;

/**
 * 获取一个IntentBuilder，
 * 调用extra(...)来传递信息，
 * 调用start()来启动新Activity
 *
 */
public class IntentBuilder {
    /**
     * Null until build or the two-argument constructor sets it; build replaces it with a new
     * Intent.
     */
    Intent intent;
    /**
     * The context this builder starts the Activity from; each builder keeps its own.
     */
    Context activity;

    public static IntentBuilder newBuilder(Context activity){
        return new IntentBuilder(activity);
    }
    public static IntentBuilder newBuilder(Context activity,Class cls){ return new IntentBuilder(activity,cls); }

    public IntentBuilder(Context activity) {
        this.activity = activity;
    }

    public IntentBuilder(Context activity, Class cls) {
        this.activity = activity;
        intent = new Intent(this.activity,cls);

    }

    public IntentBuilder build(Class cls){

        // A new Intent is created on every call, so any extras added before this are dropped.
        intent = new Intent(activity, cls);

        return this;
    }

    /** * 普通传参方式 */

    public IntentBuilder extra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder extra(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder extra(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder extra(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder extra(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder extra(String key, double value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder extra(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Each entry becomes a String extra under its own key. An extra already added with the same
     * key is overwritten.
     */
    public IntentBuilder extra(Map<String, String> value) {
        String[] keys = value.keySet().toArray(new String[0]);
        for (String key : keys) {
            intent.putExtra(key, value.get(key));
        }
        return this;
    }

    /**
     * Same as the Map version; passing an ArrayMap picks this more specific overload.
     */
    public IntentBuilder extra(ArrayMap<String, String> value) {
        String[] keys = value.keySet().toArray(new String[0]);
        for (String key : keys) {
            intent.putExtra(key, value.get(key));
        }
        return this;
    }

    /** * 以下为各种启动模式 */

    public void start() {
        activity.startActivity(intent);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public void startForResult(int code) {
        ((Activity)activity).startActivityForResult(intent, code);
    }

    /** * 在Fragment中启动，结果回调到该Fragment */

    public void startForResultFromFragment(Fragment fragment, int code) {
        // The result is delivered to the fragment's onActivityResult, not to the hosting activity.
        fragment.startActivityForResult(intent, code);
    }


}
