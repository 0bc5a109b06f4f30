/*
 * Tests the QR scanner that the points web page opens. A scan goes from the page's scanCode bridge
 * call, to a started ScanActivity, to a generated QR bitmap fed straight into the capture
 * fragment, and then back to the page as a JavaScript call. Other tests cover a failed decode
 * followed by an immediate teardown, and refusing the camera permission, which shows a dialog
 * whose two buttons open the app settings or close the scanner.
 */
package com.beltezo.android.qujing;

import static com.beltezo.android.qujing.ChargeWebviewActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;

import com.beltezo.android.qujing.integralCenter.IntegralCenterWebActivity;
import com.beltezo.android.qujing.integralCenter.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import wendu.ds.DWebView;

public class ScanActivityTest extends AppTestBase {

    /** A picture of a QR code, as the camera sees it. */
    private static Bitmap qrCode(String text) throws Exception {
        // The code is encoded as a 240 by 240 module matrix, matching the bitmap size so each
        // matrix cell maps to one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Each set cell becomes a black pixel and each clear cell a white one, giving the decoder
        // a clean high-contrast frame.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** The page asks for a scan and the camera sees the code; the scanner answers the page. */
    private static void scan(IntegralCenterWebActivity page, String code) throws Exception {
        // The page helper from ChargeWebviewActivityTest invokes the web view's scanCode handler,
        // as the web page would.
        page(page.findViewById(R.id.dwebview), "scanCode", null);
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        // The scanner is built with the page's own request intent so it sees the same extras the
        // page sent.
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, request.intent).setup().get();
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).onPreviewFrame(qrCode(code));
        screenshot(scanner, "scan");
        // A successful decode must finish the scanner synchronously, before its result is relayed.
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are passed back to the page by hand, because
        // Robolectric does not route results between activities.
        shadowOf(page).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aPandaCodeGoesBackToThePageAnotherIsInvalid() throws Exception {
        // Granting the camera up front keeps the scanner from prompting for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IntegralCenterWebActivity page = IntegralCenterWebActivityTest.points("https://score.example/h5/");
        scan(page, "PANDA:GIFT-7");
        // The accepted code reaches the page as a call to its scanResult function with the code as
        // the only argument.
        assertEquals("scanResult.apply(window,[\"PANDA:GIFT-7\"])",
                shadowOf((DWebView) page.findViewById(R.id.dwebview)).getLastEvaluatedJavascript());
        // A second scan with a code the scanner does not accept produces only the invalid-code
        // toast.
        scan(page, "https://elsewhere.example/");
        assertEquals("无效二维码", lastToast());
    }

    @Test
    public void leavingWithinThreeSecondsOfAFailedScanIsSafe() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scanner = start(ScanActivity.class);
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).handleDecode(null, null);
        assertEquals("扫描失败，请三秒后重试。", lastToast());
        // Destroying the scanner right after the failure toast must not throw, although the retry
        // delay is still pending.
        destroyed(scanner);
    }

    @Test
    public void refusingTheCameraShowsTheDialogThatOpensTheSettingsOrLeaves() {
        ScanActivity scanner = start(ScanActivity.class);
        // No dialog is shown until the permission prompt is answered.
        assertNull(lastDialog());
        answerPrompt(scanner, false);
        Dialog dialog = lastDialog();
        TextView open = dialog.findViewById(R.id.do_it);
        assertEquals("立即开启", open.getText().toString());
        screenshot(dialog.getWindow().getDecorView(), "scan-permission");
        click(open);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(scanner).getNextStartedActivity().getAction());

        // A fresh scanner is started because the first one has already handed off to the settings
        // screen.
        scanner = start(ScanActivity.class);
        answerPrompt(scanner, false);
        TextView leave = lastDialog().findViewById(R.id.cancel);
        assertEquals("取消退出", leave.getText().toString());
        click(leave);
        assertTrue(scanner.isFinishing());
    }
}
