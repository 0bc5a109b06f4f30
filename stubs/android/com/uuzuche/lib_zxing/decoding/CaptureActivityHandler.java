package com.uuzuche.lib_zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

/**
 * Stand-in for the zxing scanner module's CaptureActivityHandler (the module is not served):
 * decodes the scanner's frames with zxing core until a code is read or fails to read, then waits
 * for restartPreviewAndDecode.
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureFragment fragment;
    private boolean decoding = true;

    public CaptureActivityHandler(CaptureFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    /** A frame without a code waits for the next one. */
    public void decode(Bitmap frame) {
        if (!decoding) {
            return;
        }
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            decoding = false;
            fragment.handleDecode(new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))), frame);
        } catch (NotFoundException e) {
            decoding = true;
        } catch (ReaderException e) {
            fragment.handleDecode(null, frame);
        }
    }

    public void restartPreviewAndDecode() {
        decoding = true;
    }
}
