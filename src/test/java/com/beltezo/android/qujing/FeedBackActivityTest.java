/*
 * Tests the feedback screen: submitting text with pictures, deleting one of three pictures, a
 * picture that cannot be read, and replies with the large-image viewer. attach() follows the path
 * Android would take. It taps a slot, picks the camera or gallery row, writes a picture where that
 * source leaves it, delivers the result, and waits until the slot shows a delete button and a
 * Picasso image. setUp registers disk stats and logs a rider in before each test. saved() waits
 * for the screen to finish and reads that rider's first stored feedback.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltezo.android.qujing.ui.activity.FeedBackActivity;
import com.beltezo.android.qujing.ui.activity.ImageLargeActivity;

import me.panpf.sketch.drawable.SketchBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import backend.Feedbacks;
import backend.Riders;

public class FeedBackActivityTest extends AppTestBase {

    private Riders.Rider rider;
    private FeedBackActivity feedback;

    /** The host's disks report free space, as a device's do (Sketch keeps a disk cache). */
    @Before
    public void setUp() {
        // Reports 1 << 20 = 1,048,576 blocks for total, free and available space on the root path.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        rider = login("13700000001");
    }

    private View view(int id) {
        return feedback.findViewById(id);
    }

    /** Writes a picture of one colour where the camera or the gallery would have it. */
    private static File picture(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view shows a picture Picasso loaded. */
    private static boolean shows(View image) {
        Object drawable = ((ImageView) image).getDrawable();
        // Matched by simple class name only.
        return drawable != null && drawable.getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Taps the slot and picks the sheet's row (0 camera, 1 gallery): what the app asks of that app. */
    private ShadowActivity.IntentForResult pick(int layout, int row) {
        click(view(layout));
        // The same sheet structure as the face check: one content child whose rows are tagged 0
        // and 1.
        click(((ViewGroup) lastDialog().findViewById(android.R.id.content)).getChildAt(0).findViewWithTag(row));
        return shadowOf(feedback).getNextStartedActivityForResult();
    }

    /** Picks a picture for the slot and hands it in as the camera or the gallery would. */
    private void attach(int slot, int row, int color) throws IOException {
        int[] deletes = {R.id.upload_del_img1, R.id.upload_del_img2, R.id.upload_del_img3};
        int[] images = {R.id.upload_add_img1, R.id.upload_add_img2, R.id.upload_add_img3};
        // The slot index picks the matching entry of all three arrays, so it must be 0 to 2.
        ShadowActivity.IntentForResult asked = pick(new int[]{R.id.layout_img1, R.id.layout_img2, R.id.layout_img3}[slot], row);
        Intent result = new Intent();
        if (row == 0) {
            // The camera path expects request code 200. The app then reads the photo from
            // Downloads/temp.jpg, so the result intent carries no data.
            assertEquals(200, asked.requestCode);
            picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "temp.jpg"), color);
        } else {
            assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
            // The gallery file is named after the colour's int value, so 0xFF00FF00 becomes
            // -16711936.png, and distinct colours never overwrite each other.
            result.setData(Uri.fromFile(picture(new File(feedback.getCacheDir(), color + ".png"), color)));
        }
        shadowOf(feedback).receiveResult(asked.intent, Activity.RESULT_OK, result);
        waitUntil(() -> view(deletes[slot]).getVisibility() == View.VISIBLE && shows(view(images[slot])));
    }

    private Feedbacks.Feedback saved() {
        waitUntil(feedback::isFinishing);
        // Takes the first stored feedback, which is the only one in these tests.
        return backend.feedbacks.of(rider.id).get(0);
    }

    @Test
    public void submitsTextWithTwoPictures() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        feedback = start(FeedBackActivity.class);
        click(view(R.id.feedback_submit));
        assertEquals("请填写反馈内容", lastToast());

        attach(0, 0, 0xFFFF0000);
        attach(1, 1, 0xFF00FF00);
        click(view(R.id.feedback_submit));
        // Pictures alone still do not satisfy the text requirement.
        assertEquals("请填写反馈内容", lastToast());
        ((TextView) view(R.id.feedback_info)).setText("站台的座椅坏了");
        // Seven characters were typed and the counter shows 293, so it counts down from 300.
        assertEquals("293", ((TextView) view(R.id.tv_text_number)).getText().toString());
        screenshot(feedback, "feedback");
        click(view(R.id.feedback_submit));

        Feedbacks.Feedback saved = saved();
        assertEquals(rider.id, saved.riderId);
        assertEquals("站台的座椅坏了", saved.content);
        assertEquals(2, saved.imgUrls.size());
        assertTrue(saved.imgUrls.get(0).startsWith(backend.url() + "files/"));
        assertEquals("提交成功，感谢您的反馈", lastToast());
    }

    @Test
    public void deletingAPictureMovesTheLaterOnesDown() throws IOException {
        feedback = start(FeedBackActivity.class);
        attach(0, 1, 0xFFFF0000);
        attach(1, 1, 0xFF00FF00);
        attach(2, 1, 0xFF0000FF);
        // With all three slots filled, the third slot stops taking taps.
        assertFalse(view(R.id.layout_img3).isEnabled());
        click(view(R.id.upload_del_img1));
        assertEquals(View.GONE, view(R.id.upload_del_img3).getVisibility());
        // After the first picture is deleted the third slot is free again, and only two URLs are
        // submitted, named after the second and third pictures.
        assertTrue(view(R.id.layout_img3).isEnabled());
        ((TextView) view(R.id.feedback_info)).setText("两张");
        click(view(R.id.feedback_submit));
        List<String> urls = saved().imgUrls;
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).endsWith("accidentPicSecond.jpg"));
        assertTrue(urls.get(1).endsWith("accidentPicThird.jpg"));
    }

    @Test
    public void aPictureThatCannotBeReadIsNotAttached() {
        feedback = start(FeedBackActivity.class);
        ShadowActivity.IntentForResult asked = pick(R.id.layout_img1, 1);
        // The URI names a file that was never written, so loading fails with a toast, the slot
        // keeps no picture and the next slot stays hidden.
        shadowOf(feedback).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(feedback.getCacheDir(), "gone.png"))));
        waitUntil(() -> "加载失败".equals(lastToast()));
        assertEquals(View.GONE, view(R.id.upload_del_img1).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_img2).getVisibility());
    }

    private int badge() {
        // Reads the resource id behind right_btn's top compound drawable.
        return shadowOf(((TextView) view(R.id.right_btn)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void showsRepliesAndOpensAPictureLarge() {
        String card = backend.url() + "files/card.png";
        String splash = backend.url() + "files/splash.png";
        // Stores one feedback with two pictures and a reply, so the screen's badge shows the
        // has-message drawable.
        backend.feedbacks.reply(backend.feedbacks.add(rider.id, "车太挤", Arrays.asList(card, splash)), "已加开班次");
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class).setup();
        feedback = controller.get();
        waitUntil(() -> badge() == R.drawable.ic_feedback_msg_has);

        click(view(R.id.right_btn));
        Activity records = next(feedback);
        ListView list = records.findViewById(R.id.feedback_list);
        waitUntil(() -> list.getChildCount() == 1 && shows(list.getChildAt(0).findViewById(R.id.iv_feedback_2)));
        View row = list.getChildAt(0);
        assertEquals("车太挤", ((TextView) row.findViewById(R.id.tv_user_feedback)).getText().toString());
        assertEquals("已加开班次", ((TextView) row.findViewById(R.id.tv_service_feedback)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_feedback_img).getVisibility());
        screenshot(records, "feedback_records");
        // Once the records have been seen, resuming the screen switches the badge back to
        // ic_feedback_msg0.
        controller.pause().resume();
        waitUntil(() -> badge() == R.drawable.ic_feedback_msg0);

        click(row.findViewById(R.id.iv_feedback_2));
        ImageLargeActivity large = next(records);
        ViewPager pager = large.findViewById(R.id.view_pager);
        // Tapping the second picture opens the pager at index 1.
        assertEquals(1, pager.getCurrentItem());
        // Waits until every pager page shows a Sketch bitmap, so the screenshot has both images.
        waitUntil(() -> large.getSupportFragmentManager().getFragments().stream()
                .allMatch(page -> ((ImageView) page.getView().findViewById(R.id.image_main)).getDrawable() instanceof SketchBitmapDrawable));
        screenshot(large, "image_large");
        long now = SystemClock.uptimeMillis();
        // A single tap, down then up 50 ms later at the same point, closes the viewer.
        large.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        large.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        waitUntil(large::isFinishing);
    }
}
