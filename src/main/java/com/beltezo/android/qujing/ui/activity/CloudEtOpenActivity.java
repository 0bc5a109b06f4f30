/*
 * Collects an employee's name, ID number and staff number, then binds them to the employee card in
 * two server steps. After the fields pass an emptiness check the camera permission is requested;
 * once it is granted EtBind runs, and its success starts EtBindFace with the url received in the
 * intent. The next button is made unclickable at the start and clickable again on every path that
 * ends the flow without closing the screen.
 */
package com.beltezo.android.qujing.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.presenter.CloudEtOpenPresenter;
import com.beltezo.android.qujing.ui.iview.IEtOpenView;

import java.util.List;

public class CloudEtOpenActivity extends BaseActivity<CloudEtOpenPresenter> implements View.OnClickListener, IEtOpenView {

    private TextView et_name_tv;
    private TextView et_id_tv;
    private TextView et_num_tv;
    private TextView next_tv;

    /**
     * Trimmed field values taken at submit time; they are kept in fields because the second
     * request, started from a callback, needs name and num again.
     */
    private String name;
    private String id;
    private String num;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_et_open);

        initView();
        initData();
    }

    private void initView() {
        et_name_tv = findViewById(R.id.et_name_tv);
        et_id_tv = findViewById(R.id.et_id_tv);
        et_num_tv = findViewById(R.id.et_num_tv);
        next_tv = findViewById(R.id.next_tv);
    }

    private void initData() {
        // Passed on unchanged as the third argument of the face binding request; it is null when
        // the starting intent has no url extra.
        url = getIntent().getStringExtra("url");
        initTitle("交建集团职工电子卡", true);

        next_tv.setOnClickListener(this);
    }

    @Override
    public CloudEtOpenPresenter initPresenter() {
        return new CloudEtOpenPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_tv) {
            // Disabled before validation so a quick second tap cannot start another bind while one
            // is running.
            next_tv.setClickable(false);
            next();
        }
    }

    private void next() {
        // Fields are checked in the order name, ID number, staff number; the first blank one gets
        // a toast and stops the flow.
        if (TextUtils.isEmpty(et_name_tv.getText().toString().trim())) {
            showToast("请输入员工姓名");
            next_tv.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(et_id_tv.getText().toString().trim())) {
            showToast("请输入员工身份证号");
            next_tv.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(et_num_tv.getText().toString().trim())) {
            showToast("请输入员工编号");
            next_tv.setClickable(true);
            return;
        }
        name = et_name_tv.getText().toString().trim();
        id = et_id_tv.getText().toString().trim();
        num = et_num_tv.getText().toString().trim();
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted; otherwise the flow
                // stops and the button is restored.
                if (all) {
                    showLoading("", true);
                    // The presenter takes the staff number before the ID number.
                    presenter.EtBind(name, num, id);
                } else {
                    showToast("未获取权限无法使用");
                    next_tv.setClickable(true);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                next_tv.setClickable(true);
                if (never) {
                    showToast("被永久拒绝授权，请手动授予存储权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(CloudEtOpenActivity.this, permissions);
                } else {
                    showToast("获取存储权限失败");
                }
            }
        });
    }

    @Override
    public void EtBindSuccess(JsonBaseModel result) {
        // Loading stays visible here because the flow goes on with the face binding request.
        presenter.EtBindFace(name, num, url);
    }

    @Override
    public void EtBindFailed(String error) {
        hideLoading();
        next_tv.setClickable(true);
        showToast(error);
    }

    @Override
    public void BindFaceSuccess(JsonBaseModel result) {
        hideLoading();
        next_tv.setClickable(true);
        showToast("绑定成功");
        finish();
    }

    @Override
    public void BindFaceFailed(String error) {
        hideLoading();
        next_tv.setClickable(true);
        showToast(error);
    }
}
