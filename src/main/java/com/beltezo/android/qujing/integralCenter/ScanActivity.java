/*
 * Full-screen QR scanner that returns the decoded text to its caller. A zxing CaptureFragment
 * fills the container, and on success the text goes back as the QRC extra with RESULT_OK before
 * the screen closes. Camera permission is requested on creation, and any outcome short of a full
 * grant shows a dialog that either opens the permission settings or closes the screen. A failed
 * decode shows a toast and restarts decoding three seconds later.
 */
package com.beltezo.android.qujing.integralCenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.listener.AgreeOrRefuseListener;
import com.beltezo.android.qujing.ui.dialog.CommonDialog;
import com.beltezo.android.qujing.ui.views.PBToast;
import com.beltezo.android.qujing.utils.PermissionPageUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.decoding.CaptureActivityHandler;

import java.util.List;

public class ScanActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageButton ib_back;
    private CaptureFragment captureFragment;
    private Handler mhandler ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_jifen);
        initView();
        //申请相机权限
        XXPermissions.with(this).permission(android.Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant, with all false, is treated like a denial.
                if(!all){
                    showDialog();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Permanent and one-time denial both end in the same dialog.
                if(never){
                    //提示权限管理页面
                    showDialog();
                }else{
                    //提示权限管理页面
                    showDialog();
                }

            }
        });

    }

    private void initView() {

        // The handler is created here in onCreate, so onPause and the failure retry always find it
        // set.
        mhandler = new Handler();
        ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        /**
         * 替换我们的扫描控件
         */
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // analyzeCallback is a field initialised when the activity is constructed, so it is
        // already set when it is attached here, before the commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }


    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The QRC key must match the one IntegralCenterWebActivity reads in onActivityResult.
            bundle.putString("QRC", result);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            /**
             * 扫描失败3秒后重新扫描,下一行代码要放在handle中
             *
             */

            Toast.makeText(ScanActivity.this, "扫描失败，请三秒后重试。", Toast.LENGTH_SHORT).show();

            // The retry casts the fragment's handler to CaptureActivityHandler to restart preview
            // and decoding, and the 3000 ms delay matches the toast text.
            mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((CaptureActivityHandler) captureFragment.getHandler()).restartPreviewAndDecode();
                }
            }, 3*1000);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The paused scanner has no decoding handler; on resume it decodes afresh.
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.ib_back) {
            this.finish();
        }
    }

    private void showDialog() {
        final CommonDialog commonDialog = new CommonDialog(this, "使用扫码功能需要开启相机权限，是否开启?", "取消退出", "立即开启");
        commonDialog.setmListener(new AgreeOrRefuseListener() {
            @Override
            public void agree() {

                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(ScanActivity.this);
                // Agreeing opens the system permission page and leaves the scanner open behind it.
                permissionPageUtils.jumpPermissionPage();

            }

            @Override
            public void refuse() {
                // Refusing closes the scanner without setting a result, so the caller receives the
                // default cancelled result and ignores it.
                ScanActivity.this.finish();
            }
        });
        commonDialog.show();
    }

    public void showToast(String msg) {
        PBToast.showShortToast(this, msg);
    }

}
