package com.beltezo.android.qujing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.ServiceSettings;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.utils.MyPicProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Riders;
import cn.jpush.android.api.JPushInterface;

/**
 * Runs the app in Robolectric against the backend stand-in, which the qujing.server setting
 * points at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        backend.push = JPushInterface::push;
        System.setProperty(HttpConnectRest_.SERVER_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(HttpConnectRest_.SERVER_PROPERTY);
    }

    /**
     * Robolectric creates no content provider of the manifest by itself. External storage holds
     * Downloads, as on a device, at one place for all tests (FileProvider keeps its roots).
     */
    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.beltezo.android.qujing.com.squareup.picasso");
        ShadowEnvironment.setExternalStorageDirectory(new File("target/sdcard").getAbsoluteFile().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(new File("target/sdcard").getAbsoluteFile().toPath());
        Robolectric.buildContentProvider(MyPicProvider.class).create();
    }

    /** The network is down: every request fails to connect until the test ends. */
    protected static void networkDown() {
        System.setProperty(HttpConnectRest_.SERVER_PROPERTY, "http://127.0.0.1:1/");
    }

    @After
    public void networkUp() {
        System.setProperty(HttpConnectRest_.SERVER_PROPERTY, backend.url());
    }

    /** Tests begin behind the consent, which tells AMap's search the privacy policy was shown and agreed. */
    @Before
    public void consent() {
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Runs the main looper, with its clock keeping pace, until the condition holds: requests
     * answer on other threads.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A rider the stand-in knows, logged in on this device. */
    protected static Riders.Rider login(String mobile) {
        Riders.Rider rider = backend.riders.add(mobile);
        BusSharePre.setUserId(rider.id);
        BusSharePre.setUserMobile(mobile);
        return rider;
    }

    /** The screens that start and next started, by their activity, to destroy as Android would. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private static <T extends Activity> T setup(ActivityController<T> controller) {
        controllers.put(controller.setup().get(), controller);
        return controller.get();
    }

    @After
    public void forgetScreens() {
        controllers.clear();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return setup(Robolectric.buildActivity(activity));
    }

    /** The activity that from started last, started as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return setup(Robolectric.buildActivity(activity, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Android destroys a screen that finished; the clock then runs on for a few seconds. */
    protected static void destroyed(Activity activity) {
        controllers.remove(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The rider answers the system's prompt for the permissions the activity asked last. */
    protected static void answerPrompt(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("nothing asked", asked);
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a finger does, one frame at a time (Butter Knife drops a second click in a frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks for a code on the screen and types the one the SMS gateway sent to the number. */
    protected static void typeCode(Activity activity, int codeField, String mobile) {
        click(activity.findViewById(R.id.send_smsCode));
        waitUntil(() -> backend.riders.smsCode(mobile) != null);
        type(activity, codeField, backend.riders.smsCode(mobile));
    }

    /** Logs in on the login screen with the code sent to the number, as a rider does. */
    protected static void logIn(Activity login, String mobile) {
        type(login, R.id.phoneNumber, mobile);
        typeCode(login, R.id.smsCode, mobile);
        click(login.findViewById(R.id.login_checkbox));
        click(login.findViewById(R.id.sign_in_button));
        waitUntil(login::isFinishing);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Saves what the view shows as target/screens/NAME.png. */
    protected static void screenshot(View view, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void screenshot(Activity activity, String name) {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    /**
     * The stand-in, which answers one request at a time, answers none until the steps are done;
     * then every request under way answers and the main thread runs what the answers post.
     */
    protected static void answeredAfter(Runnable steps) throws InterruptedException {
        synchronized (backend) {
            steps.run();
        }
        Session.executorService.shutdown();
        Session.executorService.awaitTermination(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
