/*
 * Two ways to turn a string into a QR-code Bitmap. encodeAsBitmap passes fixed hints (low error
 * correction, ISO-8859-1) to lib_zxing's BarcodeEncoder, with an optional logo. The eight-argument
 * createQRCodeBitmap calls ZXing's QRCodeWriter directly, adds only the hints it is given, and
 * paints each module into a pixel array with the caller's two colours. In both paths the failures
 * they catch give null.
 */
package com.beltezo.android.qujing.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uuzuche.lib_zxing.BarcodeEncoder;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 生成二维码bitmap,不带logo
     *
     * @param data      二维码包含的字符串数据
     * @param QR_WIDTH  二维码的宽度
     * @param QR_HEIGHT 二维码的高度
     * @return bitmap
     */
    public static Bitmap createQRCodeBitmap(String data, int QR_WIDTH, int QR_HEIGHT) {
        // Passing a null logo sends encodeAsBitmap down its plain encodeBitmap branch.
        return encodeAsBitmap(data, QR_WIDTH, QR_HEIGHT, null);
    }

    public static Bitmap encodeAsBitmap(String contents, int witdh, int height, Bitmap bitmapLogo) {
        Bitmap bitmap = null;

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Level L is the lowest QR error-correction level, so it leaves the most room for
            // data.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.CHARACTER_SET, "iso-8859-1");
            BarcodeEncoder writer = new BarcodeEncoder();
            if (bitmapLogo != null) {
                bitmap = writer.encodeBitmapWithLogo(contents, BarcodeFormat.QR_CODE, witdh, height, hints, bitmapLogo);
            } else {
                bitmap = writer.encodeBitmap(contents, BarcodeFormat.QR_CODE, witdh, height, hints);
            }
        } catch (WriterException e) {
            // After a WriterException the method still reaches the return, and bitmap is still
            // null.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }

        return bitmap;

    }


    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String characterSet, String errorCorrectionLevel,
                                String margin, int color_black, int color_white) {

        // Null or empty content and negative sizes return null before any encoding.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }
        try {

            // A hint is added only when its argument is neither null nor empty, so leaving one out
            // keeps ZXing's default for that setting.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);// 设置二维码的容错性
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }


            QRCodeWriter writer = new QRCodeWriter();


            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // Pixels are stored row by row at y * widthPix + x, so with width 200 the pixel (3, 2)
            // is index 403. setPixels below uses widthPix as the stride to copy those rows.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // A set module takes color_black and a clear one takes color_white, so any
                    // colour pair can be used.
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = color_black;// 黑色色块像素设置
                    } else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


}
