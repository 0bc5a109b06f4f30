/*
 * Tests the user tab of the main screen. A logged-out rider sees the login label, can open the IC
 * card screen without logging in, and is sent to login from the settings entry. Once logged in,
 * the page shows the rider after a pause and resume. A new avatar goes from the sheet to the
 * camera or the gallery, then to the crop, and then to the upload. The test plays each outside app
 * by writing a one-colour JPEG where the page's intent asked for it and handing back the result by
 * hand.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.ui.activity.FeedBackActivity;
import com.beltezo.android.qujing.ui.activity.ICCardNoNfcActivity;
import com.beltezo.android.qujing.ui.activity.LoginActivity;
import com.beltezo.android.qujing.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

import backend.Riders;

public class UserFragmentTest extends AppTestBase {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoggedOutRiderLogsInFromThePageWhichThenShowsThem() {
        // The controller is kept so the page can be paused and resumed after the login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_user));
        assertEquals("点击登录", text(main, R.id.user_name));
        click(main.findViewById(R.id.ic_card));
        // The IC card entry opens its screen without asking for a login.
        assertTrue(next(main) instanceof ICCardNoNfcActivity);

        click(main.findViewById(R.id.my_setting));
        LoginActivity login = next(main);
        logIn(login, "13700000001");

        // Pausing and resuming makes the page read the login that was just stored.
        controller.pause().resume();
        assertEquals("用户0001", text(main, R.id.user_name));
        assertEquals("13700000001", text(main, R.id.user_mobile));
        click(main.findViewById(R.id.my_feedback));
        assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        screenshot(main, "user");
    }

    /** The device app the page started last, for this request code. */
    private static Intent started(MainActivity main, int requestCode) {
        // The request code is checked too, so a request sent for the wrong purpose fails here.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /** Writes a one-colour picture where a device app was told to write it. */
    private static void picture(Intent started, int color) throws Exception {
        // A 150 by 150 bitmap filled with one colour lets any sampled pixel be compared with the
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The page says where to write through EXTRA_OUTPUT. Writing through the content resolver
        // is what a camera or crop app would do.
        Uri uri = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            // Quality 90 keeps the colour close enough for the 30-point tolerance used in crop.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static View sheetItem(int index) {
        // The sheet's items are children of the first view under the dialog's content frame. Index
        // 0 leads to the camera request and index 1 to the gallery request.
        ViewGroup content = lastDialog().findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /** The crop takes the picture, writes its square and answers; the page uploads it. */
    private static void crop(MainActivity main, Riders.Rider rider, Uri picture, int color) throws Exception {
        // The crop request code is 1002, and its input must be the picture that was taken or
        // picked.
        Intent crop = started(main, 1002);
        assertEquals(picture, crop.getData());
        picture(crop, color);
        String before = rider.avatar;
        // The crop answers with no data, so the page must read the square from the output location
        // it gave.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        ImageView avatar = main.findViewById(R.id.avatar);
        // The upload has finished when the rider's avatar has changed on the backend and matches
        // the stored one.
        waitUntil(() -> !rider.avatar.equals(before) && rider.avatar.equals(BusSharePre.getUserAvatar()));
        waitUntil(() -> {
            // The shown avatar's pixel at 40,40 is compared with the expected colour on red and
            // blue only, allowing up to 29 points of JPEG drift. Expecting red 255,0,0 and seeing
            // 250,0,3 gives 5 + 3 = 8 and passes, while seeing blue 0,0,255 gives 255 + 255 = 510
            // and fails.
            int shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(40, 40);
            return Math.abs(Color.red(shown) - Color.red(color)) + Math.abs(Color.blue(shown) - Color.blue(color)) < 30;
        });
    }

    @Test
    public void aNewAvatarIsTakenOrPickedThenCroppedAndUploaded() throws Exception {
        Riders.Rider rider = login("13700000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_user));
        click(main.findViewById(R.id.avatar));
        click(sheetItem(0));
        // Choosing the camera first asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answerPrompt(main, true);
        // Once the permission is granted, the page starts the camera with request code 10001.
        Intent camera = started(main, 10001);
        picture(camera, Color.RED);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // The crop must start from the same file the camera wrote.
        crop(main, rider, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.RED);

        click(main.findViewById(R.id.avatar));
        click(sheetItem(1));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery is started with request code 1000 and answers with the picked picture's uri
        // in the result data.
        shadowOf(main).receiveResult(started(main, 1000), Activity.RESULT_OK, new Intent().setData(picked));
        crop(main, rider, picked, Color.BLUE);
        screenshot(main, "user-avatar");
    }
}
