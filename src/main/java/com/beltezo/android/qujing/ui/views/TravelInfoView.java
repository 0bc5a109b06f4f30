/*
 * Rebuilds its rows from scratch on each setData call, inflating one title-and-date row per
 * TravelInfo in list order.
 */
package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.TravelInfo;

import java.util.List;

/**
 * Vertical list of travel info: one row of title and date each.
 */
public class TravelInfoView extends LinearLayout {

    public TravelInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<TravelInfo> list) {
        // Old rows are removed first, so a repeat call replaces the list instead of adding to it;
        // a null list leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (TravelInfo info : list) {
            // Inflated with no parent, so the row's own layout parameters are dropped and replaced
            // by the full-width, content-height ones given to addView.
            View item = inflate(getContext(), R.layout.item_travel_info, null);
            ((TextView) item.findViewById(R.id.travel_title)).setText(info.title);
            ((TextView) item.findViewById(R.id.travel_date)).setText(info.createDate);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
