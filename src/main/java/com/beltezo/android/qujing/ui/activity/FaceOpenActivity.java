/*
 * Captures a face picture, uploads it and has the server check it. A tap on face_start starts the
 * upload helper for slot 0. The camera or gallery result comes back through onActivityResult into
 * the helper, which reports the uploaded URL to onLoadSuccess. That URL is kept in a field and
 * sent to checkFace, and on success a dialog opens CloudEtOpenActivity with the URL as the "url"
 * extra. Upload and check failures hide the loading dialog and toast the message.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.presenter.CloudCheckFacePresenter;
import com.beltezo.android.qujing.ui.dialog.FaceSuccessDialog;
import com.beltezo.android.qujing.ui.iview.IBindFaceView;
import com.beltezo.android.qujing.utils.SuperUpLoadPicUtil;

import java.io.File;
import java.util.Collections;

/**
 * Opening the staff card, step one: the rider's face picture (taken or picked) is uploaded and
 * checked; on success CloudEtOpenActivity binds the staff details with the picture's URL.
 */
public class FaceOpenActivity extends BaseActivity<CloudCheckFacePresenter> implements IBindFaceView, SuperUpLoadPicUtil.PicUpLoadListener {

    private SuperUpLoadPicUtil upLoadPicUtil;
    /**
     * Set in onLoadSuccess and read when the success dialog is confirmed, so it must be stored
     * before checkFace is called.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_open);
        initTitle("人脸认证", true);
        // One key and one image view, so the helper has exactly one slot, index 0, which is the
        // slot start(0) uses.
        upLoadPicUtil = new SuperUpLoadPicUtil(this, new String[]{"facePic"},
                Collections.singletonList((ImageView) findViewById(R.id.face_image)), this);
        findViewById(R.id.face_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLoadPicUtil.start(0);
            }
        });
    }

    @Override
    public CloudCheckFacePresenter initPresenter() {
        return new CloudCheckFacePresenter();
    }

    /**
     * The camera writes its picture to Downloads/temp.jpg (request 200); the gallery returns its uri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the current picture unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera case rebuilds the file's content URI itself, so it does not depend on data,
        // which may be null for a camera result.
        if (requestCode == 200) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "temp.jpg");
            // getUriForFile needs an authority matching a FileProvider the app declares, and a
            // path that provider covers, otherwise it throws.
            upLoadPicUtil.dealImage(FileProvider.getUriForFile(this, "com.beltezo.android.qujing.MyPicProvider", file));
        } else if (data != null) {
            // For the gallery, the picked picture's URI arrives in data, so a null intent is
            // skipped.
            upLoadPicUtil.dealPhoto(data.getData());
        }
    }

    @Override
    public void hide() {
        hideLoading();
    }

    @Override
    public void onLoadSuccess(String url, int position) {
        this.url = url;
        showLoading("正在认证…");
        // The loading dialog stays up until CheckFaceSuccess or CheckFaceFailed hides it.
        presenter.checkFace(url);
    }

    @Override
    public void onFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void CheckFaceSuccess(JsonBaseModel result) {
        hideLoading();
        FaceSuccessDialog dialog = new FaceSuccessDialog(this);
        dialog.setDesc("人脸认证成功");
        dialog.setOnSuccessClick(new FaceSuccessDialog.onSuccessClick() {
            @Override
            public void onSuccessClick() {
                Intent intent = new Intent(FaceOpenActivity.this, CloudEtOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // This screen closes once the next step starts, so back from CloudEtOpenActivity
                // does not return here.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void CheckFaceFailed(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * The binding itself happens on CloudEtOpenActivity.
     */
    @Override
    public void BindFaceSuccess(JsonBaseModel result) {
    }

    @Override
    public void BindFaceFailed(String error) {
    }
}
