package com.beltezo.android.qujing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.ui.dialog.ActionSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Takes a picture with the camera or picks one from the gallery for one of several slots, uploads
 * it and shows it in that slot's image view. The host activity hands the camera's result
 * (requestCode 200, Downloads/temp.jpg) to dealImage and the gallery's to dealPhoto.
 */
public class SuperUpLoadPicUtil implements View.OnClickListener {

    private static final int CAMERA = 200;
    private static final int GALLERY = 201;

    private static final OkHttpClient client = new OkHttpClient();

    private Activity activity;
    private String[] picNames;
    private List<ImageView> imageViews;
    private PicUpLoadListener listener;
    private ActionSheetDialog dialog;
    private int position;

    public interface PicUpLoadListener {
        void showLoading(String message);

        void hide();

        void onLoadSuccess(String url, int position);

        void onFail(String msg);
    }

    /**
     * picNames and imageViews are in slot order; picNames name the uploaded files.
     */
    public SuperUpLoadPicUtil(Activity activity, String[] picNames, List<ImageView> imageViews, PicUpLoadListener listener) {
        this.activity = activity;
        this.picNames = picNames;
        this.imageViews = imageViews;
        this.listener = listener;
    }

    /**
     * Asks for the picture of slot position: camera or gallery, from the sheet's first two rows.
     */
    public void start(int position) {
        this.position = position;
        dialog = new ActionSheetDialog(activity, R.layout.choose_or_take_photo_action_sheet_dialog, null, this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getTag().equals(0)) {
            XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "temp.jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.beltezo.android.qujing.MyPicProvider", file));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.startActivityForResult(intent, CAMERA);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    Toast.makeText(activity, "未获取相机权限", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (v.getTag().equals(1)) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
        }
    }

    /**
     * The camera's picture.
     */
    public void dealImage(Uri uri) {
        dealPhoto(uri);
    }

    /**
     * A picked picture: uploaded, then shown in its slot and handed to onLoadSuccess with its URL.
     */
    public void dealPhoto(final Uri uri) {
        final int slot = position;
        listener.showLoading("正在上传图片…");
        Session.executorService.submit(new Runnable() {
            @Override
            public void run() {
                String url = null;
                String msg = "上传失败";
                try {
                    url = upload(uri, picNames[slot] + ".jpg");
                } catch (IOException e) {
                    msg = e.getMessage();
                }
                final String result = url;
                final String error = msg;
                Session.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onFail(error);
                            return;
                        }
                        listener.hide();
                        Picasso.get().load(result).into(imageViews.get(slot));
                        listener.onLoadSuccess(result, slot);
                    }
                });
            }
        });
    }

    /**
     * Posts the picture at uri to the backend root as multipart/form-data (part "file", named
     * name) and returns the URL the backend serves it at; a refusal throws with the backend's msg.
     * Blocks: call it off the main thread.
     */
    public static String upload(Uri uri, String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = Session.mContext.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()))
                .build();
        Request request = new Request.Builder().url(HttpConnectRest_.address(Dictionarys.rootUrl())).post(body).build();
        JSONObject reply;
        try (Response response = client.newCall(request).execute()) {
            reply = JSON.parseObject(response.body().string());
        }
        if (!reply.getBooleanValue("success")) {
            throw new IOException(reply.getString("msg"));
        }
        return reply.getJSONObject("results").getString("url");
    }
}
