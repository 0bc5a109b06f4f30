/*
 * Shows the rider's profile from BusSharePre each time the page resumes, and routes its taps
 * through one handler. The IC card entry opens without login, and every other entry sends a
 * logged-out rider to login. An avatar change runs as a chain. The action sheet's camera or
 * gallery result arrives in onActivityResult and is cropped, then the crop file is uploaded on
 * Session's executor. The returned URL goes to the presenter, which answers through onUpdateAvatar
 * or onUpdateInfoError; both hide the loading shown when the upload starts.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.presenter.UserPresenter;
import com.beltezo.android.qujing.ui.activity.FeedBackActivity;
import com.beltezo.android.qujing.ui.activity.ICCardNoNfcActivity;
import com.beltezo.android.qujing.ui.activity.MySettingActivity;
import com.beltezo.android.qujing.ui.dialog.PortraitActionSheetDialogActivity;
import com.beltezo.android.qujing.ui.iview.IUserView;
import com.beltezo.android.qujing.utils.IntentBuilder;
import com.beltezo.android.qujing.utils.SuperUpLoadPicUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

/**
 * The rider's own page (tab "我的"): name, mobile and avatar of the logged-in rider, the avatar
 * change, and the ways to settings, feedback and the IC card top-up. Logged out, it leads to
 * login.
 */
public class UserFragment extends BaseFragment<UserPresenter> implements IUserView, View.OnClickListener {

    private ImageView avatar;
    private TextView userName;
    private TextView userMobile;

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_user);
        initTitle("我的", false);
        avatar = view.findViewById(R.id.avatar);
        userName = view.findViewById(R.id.user_name);
        userMobile = view.findViewById(R.id.user_mobile);
        // All five ids share this fragment as their listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.avatar, R.id.user_name, R.id.my_setting, R.id.my_feedback, R.id.ic_card}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    /**
     * Shown again each time the page comes back, e.g. from login or settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        // When logged out, the name slot shows a login prompt, while the mobile is shown as
        // stored.
        userName.setText(isLogin() ? BusSharePre.getUserName() : "点击登录");
        userMobile.setText(BusSharePre.getUserMobile());
        String url = BusSharePre.getUserAvatar();
        // An empty stored URL becomes null, because Picasso rejects an empty path but treats null
        // as no image and shows the placeholder.
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url).placeholder(R.drawable.default_avatar).into(avatar);
    }

    @Override
    public void onClick(View v) {
        // The IC card check comes before the login check, so that entry opens even when logged
        // out.
        if (v.getId() == R.id.ic_card) {
            IntentBuilder.newBuilder(getActivity(), ICCardNoNfcActivity.class).start();
        } else if (!isLogin()) {
            goLogin();
        } else if (v.getId() == R.id.avatar) {
            new PortraitActionSheetDialogActivity(getAActivity()).show();
        } else if (v.getId() == R.id.my_feedback) {
            IntentBuilder.newBuilder(getActivity(), FeedBackActivity.class).start();
        } else {
            IntentBuilder.newBuilder(getActivity(), MySettingActivity.class).start();
        }
    }

    /**
     * The avatar sheet starts the camera, the gallery and the crop from the host, which hands their
     * results on here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop step ends the chain here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each step builds a new sheet on the host activity to run the next stage.
        PortraitActionSheetDialogActivity sheet = new PortraitActionSheetDialogActivity(getAActivity());
        if (requestCode == PortraitActionSheetDialogActivity.CAMERA) {
            // Camera result: the next stage is the crop, started from the sheet.
            sheet.cameraCrop();
        } else if (requestCode == PortraitActionSheetDialogActivity.PHOTO) {
            // Gallery result: the picked image's URI comes in the intent data.
            sheet.crop(data.getData());
        } else if (requestCode == PortraitActionSheetDialogActivity.IMAGE_CROP) {
            // Crop result: the file at BusSharePre's crop path is uploaded.
            uploadAvatar(new File(BusSharePre.getAVATART_CROP_IAMGE_PATH()));
        }
    }

    /**
     * Uploads the cropped picture, then has the rider's avatar point at it.
     */
    private void uploadAvatar(final File picture) {
        // The loading stays up until onUpdateAvatar or onUpdateInfoError hides it.
        showLoading("正在上传头像…", false);
        Session.executorService.submit(new Runnable() {
            @Override
            public void run() {
                String url = null;
                try {
                    // Runs on the executor, off the main thread; an IOException leaves url null,
                    // and null counts as failure below.
                    url = SuperUpLoadPicUtil.upload(Uri.fromFile(picture), picture.getName());
                } catch (IOException e) {
                }
                final String result = url;
                // Posted through Session's handler to get back from the executor thread before it
                // touches views or the presenter.
                Session.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            onUpdateInfoError(Session.mContext.getString(R.string.change_avatar_erro_tips));
                        } else {
                            // The presenter reports back through onUpdateAvatar or
                            // onUpdateInfoError.
                            presenter.updateUserAvatar(BusSharePre.getUserId(), result, BusSharePre.getUserMobile());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onUpdateAvatar(String avatarUrl) {
        hideLoading();
        // The sheet's temporary files are deleted only once the new avatar has been accepted.
        new PortraitActionSheetDialogActivity(getAActivity()).delTempFile();
        // Stored before showUser, which reads the avatar back from BusSharePre.
        BusSharePre.setUserAvatar(avatarUrl);
        showUser();
    }

    @Override
    public void onUpdateInfoError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public Activity getAActivity() {
        // Hands the host activity to the action sheets built here; it is null while the fragment
        // isn't attached.
        return getActivity();
    }
}
