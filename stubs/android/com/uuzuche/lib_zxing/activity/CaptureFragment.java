package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.decoding.CaptureActivityHandler;

/**
 * Stand-in for the zxing scanner module's CaptureFragment (the module is not served). The camera
 * is a device: this scanner takes the preview frames it is handed (onPreviewFrame), shows each in
 * the layout's preview_view and reads codes from them with zxing core.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CaptureActivityHandler handler;
    private ImageView preview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
        preview = view.findViewById(getResources().getIdentifier("preview_view", "id", inflater.getContext().getPackageName()));
        return view;
    }

    /** As in the module, the decoding handler lives from resume to pause; paused, it is null. */
    @Override
    public void onResume() {
        super.onResume();
        handler = new CaptureActivityHandler(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler = null;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public Handler getHandler() {
        return handler;
    }

    /** A frame from the camera. */
    public void onPreviewFrame(Bitmap frame) {
        preview.setImageBitmap(frame);
        handler.decode(frame);
    }

    /** A code was read from the frame, or one was seen that could not be read (result null). */
    public void handleDecode(Result result, Bitmap barcode) {
        if (result == null || result.getText().isEmpty()) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
        }
    }
}
