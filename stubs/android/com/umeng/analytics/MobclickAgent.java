package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's event counter (the served SDK does not load in this host): it keeps the
 * events in memory; nothing is sent.
 */
public class MobclickAgent {

    public enum PageMode {AUTO, MANUAL}

    static PageMode pageMode;
    static final List<String> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
