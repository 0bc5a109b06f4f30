/*
 * Shows a bottom action sheet where the user can either take a photo or pick one from the gallery.
 * The chosen activity is started for a result on the host activity. Each child of the inflated
 * layout is tagged with its index: a click on index 0 opens the camera after a runtime
 * camera-permission check, index 1 opens the picker, and every click dismisses the sheet. Before
 * either launch, a fresh image name built from the user id and the current time is stored in
 * BusSharePre. crop and cameraCrop launch a square 150 by 150 JPEG crop under IMAGE_CROP.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.ui.views.PBToast;
import com.beltezo.android.qujing.utils.AndroidUtil;

import java.io.File;
import java.util.List;

public class PortraitActionSheetDialogActivity extends Dialog implements View.OnClickListener {

    private LayoutInflater inflater;
    private LinearLayout contentView;
    private Activity mAcitivity;


    // 如果自定义的了相机或图片crop的requestCode， 要保证在不同页面不被覆盖问题
    public static final int PHOTO = 1000;
    /**
     * Request codes passed to startActivityForResult on the host activity, so the host's results
     * are told apart by these values.
     */
    public static final int IMAGE_CROP = 1002;
    public static final int CHANGE_NAME= 1003;
    public static final int CAMERA = 10001;
    private static final int CAMERA_PERMISSION = 1;

    public PortraitActionSheetDialogActivity(Activity mAcitivity) {
        super(mAcitivity);
        this.mAcitivity = mAcitivity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        inflater = LayoutInflater.from(this.mAcitivity);
        // Inflated in the constructor with a null parent, so the layout root's own size params are
        // not applied; init sets the window size instead.
        contentView = (LinearLayout) inflater.inflate(R.layout.choose_or_take_photo_action_sheet_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        init();
        setOnClickListener();
    }

    private void setOnClickListener() {
        int count = contentView.getChildCount();
        // Each tag holds the child index as an Integer, and onClick compares its string form, so
        // the camera entry must be the first child and the gallery entry the second.
        for (int i = 0; i < count; i++) {
            View view = contentView.getChildAt(i);
            view.setTag(i);
            view.setOnClickListener(this);
        }
    }

    private void init() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.action_sheet_bg);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // A MATCH_PARENT width combined with bottom gravity makes the sheet span the full width
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void dismiss() {
        // The view references are released here, so getSheet may only be used before the sheet is
        // dismissed.
        contentView = null;
        inflater = null;
        super.dismiss();
    }

    public View getSheet(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Every child receives a tag in setOnClickListener, so getTag is not null here; an index
        // other than 0 or 1 only dismisses the sheet.
        String tag = v.getTag().toString();
        if (tag.equals("1")) {
            image();
        }
        if (tag.equals("0")) {
            takePhoto();
        }
        dismiss();
    }

    void takePhoto() {
        try {
            // Below Android 6.0 the camera permission is granted at install time, so the camera is
            // opened directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                XXPermissions.with(mAcitivity)
                        // 申请单个权限
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    photo();
                                } else {
                                    showToast("未获取相机权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never means the user chose not to be asked again, so the system
                                // permission settings page is opened for these permissions.
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予相机权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(mAcitivity, permissions);
                                } else {
                                    showToast("获取相机权限失败");
                                }
                            }
                        });
            } else {
                photo();
            }
        } catch (SecurityException sx) {
        }
    }

    void image() {
        // The name joins the user id and the millisecond time; for example, user "42" at time 1234
        // gives 421234.jpg.
        BusSharePre.setImageName(getUserId() + System.currentTimeMillis() + ".jpg");

        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        mAcitivity.startActivityForResult(intent, PHOTO);
    }

    public void photo() {
        BusSharePre.setImageName(getUserId() + System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On Android 7.0 and later, the camera app needs read and write grants on the URI that
        // receives the photo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        AndroidUtil.createCameraFile(Session.mContext);
        // The capture output URI is read from AndroidUtil.cameraUri right after createCameraFile
        // is called.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AndroidUtil.cameraUri);
        mAcitivity.startActivityForResult(intent, CAMERA);
    }

    public void cameraCrop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File f = new File(BusSharePre.getAVATART_CAMERA_IAMGE_PATH());
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            try {
                uri = FileProvider.getUriForFile(Session.mContext, "com.beltezo.android.qujing.MyPicProvider", f);
            } catch (Exception e) {
                Log.e("PortraitActionSheetDial", e.getMessage());
            }
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(f);
        }
        intent.setDataAndType(uri, "image/*");

        AndroidUtil.createImageFile(Session.mContext);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AndroidUtil.uri);
        intent.putExtra("crop", "true");
        // An aspect of 1 by 1 forces a square selection, which is scaled to a 150 by 150 output
        // saved as JPEG to AndroidUtil.uri.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        mAcitivity.startActivityForResult(intent, IMAGE_CROP);
    }

    public void crop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        // Unlike cameraCrop, the given URI is used directly. scale and scaleUpIfNeeded let small
        // images be enlarged to 150 by 150, and return-data false asks for the file output rather
        // than a bitmap in the result.
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        AndroidUtil.createImageFile(Session.mContext);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AndroidUtil.uri);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false);
        mAcitivity.startActivityForResult(intent, IMAGE_CROP);
    }

    String getUserId() {
        return BusSharePre.getUserId();
    }

    void showToast(String s) {
        PBToast.showShortToast(mAcitivity, s);
    }

    public void delTempFile() {
        try {
            // Deletes both temporary files, the camera capture and the crop output, using the
            // paths held by BusSharePre.
            new File(BusSharePre.getAVATART_CAMERA_IAMGE_PATH()).delete();
            new File(BusSharePre.getAVATART_CROP_IAMGE_PATH()).delete();
        } catch (Exception x) {
        }
    }
}
