package com.uuzuche.lib_zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Stand-in for the zxing module's BarcodeEncoder (the module is not served): draws a code that
 * zxing core encodes, black on white, optionally with a logo in its middle.
 */
public class BarcodeEncoder {

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** The code with the logo, scaled to a fifth of its width, drawn in its middle. */
    public Bitmap encodeBitmapWithLogo(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints, Bitmap logo) throws WriterException {
        Bitmap bitmap = encodeBitmap(contents, format, width, height, hints);
        int size = width / 5;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size * logo.getHeight() / logo.getWidth(), true);
        new Canvas(bitmap).drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        return bitmap;
    }
}
