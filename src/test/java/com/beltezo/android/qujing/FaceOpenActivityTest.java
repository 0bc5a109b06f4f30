/*
 * Drives the face check. face() opens FaceOpenActivity, picks sheet row 1 and answers the started
 * request with a 40×40 PNG file URI, as a gallery app would. For a staff rider the success dialog
 * leads to CloudEtOpenActivity, whose url extra points at the backend's files. Filling the staff
 * details with a wrong id and then the right one binds the staff card, setting status 2 and the
 * photo URL. A rider off the roster only gets a toast.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltezo.android.qujing.ui.activity.CloudEtOpenActivity;
import com.beltezo.android.qujing.ui.activity.FaceOpenActivity;
import com.beltezo.android.qujing.ui.dialog.FaceSuccessDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Cards;
import backend.Riders;

public class FaceOpenActivityTest extends AppTestBase {

    /** Opens the face check and hands it a picture from the gallery, as Android would. */
    private static FaceOpenActivity face() throws IOException {
        FaceOpenActivity face = start(FaceOpenActivity.class);
        click(face.findViewById(R.id.face_start));
        // The sheet dialog's content holds one child whose rows are tagged by position, and tag 1
        // is the gallery row.
        click(((ViewGroup) lastDialog().findViewById(android.R.id.content)).getChildAt(0).findViewWithTag(1));
        ShadowActivity.IntentForResult asked = shadowOf(face).getNextStartedActivityForResult();
        File file = new File(face.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFCC99);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is matched to the request by its intent, with RESULT_OK and the file URI as
        // data.
        shadowOf(face).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return face;
    }

    @Test
    public void aStaffMemberChecksTheFaceThenBindsDetailsAndPhoto() throws IOException {
        Riders.Rider rider = login("13900000061");
        // Camera permission is granted first; the second test runs the same flow without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceOpenActivity face = face();
        waitUntil(() -> lastDialog() instanceof FaceSuccessDialog && ((ImageView) face.findViewById(R.id.face_image)).getDrawable() != null);
        screenshot(face, "face_check");
        click(lastDialog().findViewById(R.id.face_success_btn));
        CloudEtOpenActivity open = next(face);
        String url = open.getIntent().getStringExtra("url");
        // The photo has been uploaded, so the URL points under the backend's files path.
        assertTrue(url.startsWith(backend.url() + "files/"));

        click(open.findViewById(R.id.next_tv));
        assertEquals("请输入员工姓名", lastToast());
        type(open, R.id.et_name_tv, "李明");
        type(open, R.id.et_id_tv, "530302199001019999");
        type(open, R.id.et_num_tv, "JJ0061");
        click(open.findViewById(R.id.next_tv));
        // A roster mismatch is reported by toast; only the id is retyped below, and name and
        // number stay as typed.
        waitUntil(() -> "员工信息不匹配".equals(lastToast()));

        type(open, R.id.et_id_tv, "530302199001011234");
        click(open.findViewById(R.id.next_tv));
        waitUntil(open::isFinishing);
        assertEquals("绑定成功", lastToast());
        Cards.Employee staff = backend.cards.employee(rider);
        assertEquals(2, staff.status);
        // The bound photo is the same URL the face check handed on.
        assertEquals(url, staff.photoUrl);
    }

    @Test
    public void aRiderOffTheRosterIsToldSo() throws IOException {
        login("13900000068");
        face();
        waitUntil(() -> "您不在职工名单中".equals(lastToast()));
    }
}
