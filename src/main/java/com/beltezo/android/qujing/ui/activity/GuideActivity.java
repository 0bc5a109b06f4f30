/*
 * Launch screen that gates startup on privacy consent, then decides after one second whether to
 * open the splash-image page or the main page. When the stored consent marker equals the app
 * version, the dialog is skipped; otherwise agreeing calls getImage, whose first-run block records
 * consent and starts the SDKs. getImage also asks the server for a splash image and caches its
 * URL, click URL and display time. The imageUrl field, written by that callback and read by the
 * timer task, is the only state linking the two.
 */
package com.beltezo.android.qujing.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.mobilepaysdk.PMP;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.impl.BannerBizImpl;
import com.beltezo.android.qujing.biz.inter.BannerBiz;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.listener.AgreeOrRefuseListener;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostSplashImageModel;
import com.beltezo.android.qujing.model.result.JsonSplashImageModel;
import com.beltezo.android.qujing.ui.dialog.YinSiDialog;
import com.beltezo.android.qujing.utils.AndroidUtil;
import com.beltezo.android.qujing.utils.IntentBuilder;
import com.beltezo.android.qujing.utils.PermissionUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * App启动页
 */
public class GuideActivity extends Activity {

    YinSiDialog yinsidialog;
    BannerBiz bannerBiz;
    private FrameLayout flContainer;
    private CountDownTimer timer;
    /**
     * Volatile because the request callback writes it and the Timer thread reads it; it is still
     * null if the second passes with no response, which sends the user to the main page.
     */
    private volatile String imageUrl;
    /**
     * Request code for the storage and phone-state permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Immersive full-screen flags are set on the decor view before the layout is inflated, so
        // the launch screen shows no status or navigation bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        flContainer = this.findViewById(R.id.flContainer);

        if (TextUtils.equals(AndroidUtil.getAppVersion(this), BusSharePre.getYinSiStatus())) {
            getImage();
        } else {
            showYinsi();
        }
    }


    /**
     * Each checkSelfPermission returns 0 when granted and -1 when denied, so the sum is 0 only if
     * all three are granted; one denial gives -1 and takes this branch. The system request is made
     * at most once, guarded by a stored flag cleared right after; later launches go on to getImage
     * without asking.
     */
    private void checkPermisstion() {
        if (ActivityCompat.checkSelfPermission(GuideActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) +
                ActivityCompat.checkSelfPermission(GuideActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                ActivityCompat.checkSelfPermission(GuideActivity.this,
                        Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            if (BusSharePre.getRequestPermission()) {
                requestPermission();
                BusSharePre.setRequestPermission(false);
            } else {
                getImage();
            }
        } else {
            getImage();
        }
    }

    void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE},
                LOCATION_PERMISSION);
    }


    private void showYinsi() {
        yinsidialog = new YinSiDialog(this, GuideActivity.this);

        yinsidialog.setListener(new AgreeOrRefuseListener() {
            @Override
            public void agree() {
                getImage();
            }

            @Override
            public void refuse() {
                finish();
            }
        });
        yinsidialog.show();
    }

    void getImage() {
        // True only when consent has not yet been recorded for this version, that is right after
        // the dialog is accepted, so the SDK setup below runs once per consent rather than on
        // every launch.
        if (!TextUtils.equals(AndroidUtil.getAppVersion(this), BusSharePre.getYinSiStatus())) {

            BusSharePre.setYinSiStatus(AndroidUtil.getVersionName(this));

            Session.closeAndroidPDialog();

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                Session.webviewSetPath(this.getApplicationContext());        //同意隐私政策之后初始化
            }

            Session.initHW();
            initBugly();
            HttpConnectRest_.getInstance_(Session.mContext);

            UMConfigure.preInit(GuideActivity.this, "YOUR_UMENG_APP_KEY", "Release");

            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            JCollectionAuth.setAuth(this, true);

            JPushInterface.init(Session.mContext);

            JPushInterface.setLbsEnable(Session.mContext, false);

            // Each map, navigation, location and search module is told that the privacy text was
            // shown and agreed to before it is used.
            MapsInitializer.updatePrivacyShow(Session.mContext, true, true);

            MapsInitializer.updatePrivacyAgree(Session.mContext, true);

            NaviSetting.updatePrivacyShow(Session.mContext, true, true);

            NaviSetting.updatePrivacyAgree(Session.mContext, true);

            AMapLocationClient.updatePrivacyShow(Session.mContext, true, true);

            AMapLocationClient.updatePrivacyAgree(Session.mContext, true);

            ServiceSettings.updatePrivacyShow(Session.mContext, true, true);

            ServiceSettings.updatePrivacyAgree(Session.mContext, true);

            // A random UUID is made only when no device id is stored, so the id stays the same
            // across launches; it is then copied into PMP.deviceId.
            if (TextUtils.isEmpty(BusSharePre.getDeviceId())) {
                BusSharePre.setDeviceId(UUID.randomUUID().toString());
            }
            PMP.deviceId = BusSharePre.getDeviceId();

            Session.isAdBlackList = BusSharePre.isAdBlack();
        }
        // The task runs once on the Timer's own thread after 1000 ms. The main-page path hops to
        // the UI thread, while the splash path starts the activity directly from the timer thread.
        Timer task = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                // Whether the splash page opens depends on the image request answering with a
                // non-empty URL within that second; a late or failed response leaves imageUrl
                // null.
                if (TextUtils.isEmpty(imageUrl)) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    });
                } else {
                    Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        task.schedule(timerTask, 1000);

        bannerBiz = new BannerBizImpl();
        final PostSplashImageModel postSplashImageModel = new PostSplashImageModel();
        postSplashImageModel.sign();
        bannerBiz.getSplashImage(postSplashImageModel, new OnPostListener<JsonSplashImageModel>() {
            @Override
            public void onSuccess(JsonSplashImageModel t) {
                imageUrl = t.results.imgUrl;
                // An empty URL removes the three cached splash keys; otherwise the new URL, click
                // target and display seconds replace them.
                if (TextUtils.isEmpty(t.results.imgUrl)) {
                    BusSharePre.remove("SPLASH_IMAGE_URL");
                    BusSharePre.remove("SPLASH_CLICK_URL");
                    BusSharePre.remove("DISPLAYSECONDS");
                } else {
                    BusSharePre.setSplashImageUrl(t.results.imgUrl);
                    BusSharePre.setSplashClickUrl(t.results.clickUrl);
                    BusSharePre.setDisplaySeconds(t.results.displaySeconds);
                }
            }

            @Override
            public void onFailue(String msg) {
                // A failure is only logged, so imageUrl stays empty and the timer falls back to
                // the main page.
                Log.e("GuideActivity", msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
            } else {
            }
            // getImage runs whatever the user granted, so denying a permission never blocks
            // startup.
            getImage();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //重写onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the launch screen cannot be left while consent or the timer is
        // pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the Beta options before Bugly.init: automatic upgrade checks with a 5000 ms period, a
     * 1000 ms start delay, launcher icons, and downloads kept in the public Downloads folder.
     * MainActivity is added to canShowUpgradeActs. Any exception is caught, so launch continues.
     */
    private void initBugly() {
        try {
            Beta.autoInit = true;
            Beta.autoCheckUpgrade = true;
            Beta.upgradeCheckPeriod = 5000;
            Beta.initDelay = 1 * 1000;
            Beta.largeIconId = R.mipmap.ic_launcher;
            Beta.smallIconId = R.mipmap.ic_launcher;
            Beta.defaultBannerId = R.mipmap.ic_launcher;
            Beta.storageDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            Beta.showInterruptedStrategy = true;
            Beta.canShowUpgradeActs.add(MainActivity.class);
            Bugly.init(Session.mContext, "YOUR_BUGLY_APP_ID", true);
        } catch (Exception e) {
        }

    }

    /**
     * Finishes this screen after starting the main page, so back does not return to it.
     */
    private void goToMainActivity() {
        IntentBuilder.newBuilder(this, MainActivity.class).start();
        finish();
    }
}
