package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for the zxing scanner module's CodeUtils (the module is not served): the scanner's
 * layout and its answer.
 */
public class CodeUtils {

    static final String LAYOUT_ID = "layout_id";

    /** What the scanner read. */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** The scanner shows this layout, which holds preview_view and viewfinder_view. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }
}
