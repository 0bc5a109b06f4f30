/*
 * Shows a short toast from either a string or a string resource id, in one call each.
 */
package com.beltezo.android.qujing.ui.views;

import android.content.Context;
import android.widget.Toast;

public class PBToast {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
