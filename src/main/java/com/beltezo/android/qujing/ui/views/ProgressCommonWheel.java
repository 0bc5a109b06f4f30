package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinning ring shown while the ride code loads.
 */
public class ProgressCommonWheel extends ProgressWheel {

    public ProgressCommonWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
