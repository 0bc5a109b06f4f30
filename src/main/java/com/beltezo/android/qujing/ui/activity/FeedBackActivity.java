/*
 * A feedback screen where the user types up to 300 characters, attaches up to three pictures and
 * submits them through the presenter. SuperUpLoadPicUtil picks and uploads the pictures. Its
 * success callback stores each returned URL in one of three slot strings and reveals the next
 * slot, and the delete buttons shift later URLs forward so that filled slots stay in order.
 * Submitting collects the non-empty slot URLs and calls one of two presenter overloads, and the
 * presenter's callbacks then hide loading, show a toast and close the screen. onResume asks the
 * presenter for the count of new replies, which picks the icon shown on the right button.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.bean.PhotoLargeImageBean;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.presenter.FeedBackPresenter;
import com.beltezo.android.qujing.ui.iview.IFeedBackView;
import com.beltezo.android.qujing.utils.SuperUpLoadPicUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the IFeedBackView for FeedBackPresenter and uses the presenter field, showLoading,
 * hideLoading and showToast that it inherits.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements IFeedBackView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    /**
     * Shows how many of the 300 allowed characters are left, refreshed after every edit.
     */
    @BindView(R.id.tv_text_number)
    TextView tv_text_number;

    @BindView(R.id.feedback_info)
    EditText feedbackInfo;

    @BindView(R.id.feedback_submit)
    Button feedbackSubmit;


    @BindView(R.id.upload_add_img1)
    ImageView uploadAddImg1;
    @BindView(R.id.upload_del_img1)
    ImageView uploadDelImg1;
    @BindView(R.id.upload_add_img2)
    ImageView uploadAddImg2;
    @BindView(R.id.upload_del_img2)
    ImageView uploadDelImg2;
    @BindView(R.id.upload_add_img3)
    ImageView uploadAddImg3;
    @BindView(R.id.upload_del_img3)
    ImageView uploadDelImg3;
    @BindView(R.id.layout_img1)
    RelativeLayout layoutImg1;
    @BindView(R.id.layout_img2)
    RelativeLayout layoutImg2;
    @BindView(R.id.layout_img3)
    RelativeLayout layoutImg3;
    /**
     * Passed as the extra to ImageLargeActivity, with its image path list replaced before each
     * preview.
     */
    private PhotoLargeImageBean photoLargeImageBean;

    private SuperUpLoadPicUtil superUpLoadPicUtil;
    /**
     * Uploaded URLs for slots 0, 1 and 2, matching the position the upload util reports. An empty
     * string or null both mean the slot is empty, and every check uses TextUtils.isEmpty, which
     * treats the two the same.
     */
    private String accidentImgUrlFirst = "";
    private String accidentImgUrlSecond = "";
    private String accidentImgUrlThird = "";

    private List<String> uploadImgDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding has to run before initPicUtil, which puts the bound upload ImageViews into its
        // list, and after setContentView, because the binding searches the window's views.
        ButterKnife.bind(this);

        initPicUtil();

        checkNewFeedbackMsg();


        feedbackInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters are counted against the 300 limit that the LengthFilter in
                // setEmojiFilter enforces. For example, 12 typed characters show 288. length()
                // counts UTF-16 units, the same way LengthFilter counts.
                tv_text_number.setText((300 - s.toString().length()) + "");
            }
        });

        // Replaces any filters set in the layout with the length filter and the emoji filter.
        setEmojiFilter(feedbackInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the reply detail screen refreshes the new-reply
        // icon through onNewFeedbackReplyCountSuccess.
        presenter.getNewFeedbackReplyCount();
    }

    //输入框中设置限制输入emoji表情
    public static void setEmojiFilter(EditText editText) {
        //InputFilter过滤器：限制输入emoji表情
        InputFilter emojiFilter = new InputFilter() {

            // The first two classes match surrogate pairs whose high surrogate is D83C or D83D.
            // The third matches the single-unit range 2600 to 27FF.
            Pattern pattern = Pattern.compile(//筛选出所有可能的emoji表情
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The matcher scans the whole source instead of start to end, and one match
                // rejects the entire insertion, so pasting a sentence that contains one emoji
                // inserts nothing. Returning null keeps the input as typed.
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {//当满足筛选条件时，表示所输入的字符为表情，此时截取字符串为空
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the text is cut to fit 300 characters before the emoji
        // check sees it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300), emojiFilter});
    }

    /**
     * A positive count shows the has-messages drawable, and zero or a negative count shows the
     * plain one. setCompoundDrawables draws nothing without bounds, so each drawable is first
     * sized to its intrinsic width and height. Putting it in the top slot places the icon above
     * the button text.
     */
    void showSeriveNotice(int num) {
        if (num > 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_feedback_msg_has);
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            rightBtn.setCompoundDrawables(null,
                    drawable,
                    null,
                    null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_feedback_msg0);
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            rightBtn.setCompoundDrawables(null,
                    drawable,
                    null,
                    null);
        }
    }

    private void checkNewFeedbackMsg() {
    }

    /**
     * Index i in the view list and in picNames is the slot position later passed to choosePic and
     * reported back in onLoadSuccess, so the two lists must stay in the same order.
     */
    private void initPicUtil() {
        ArrayList<ImageView> addImageViews = new ArrayList<>();
        addImageViews.add(uploadAddImg1);
        addImageViews.add(uploadAddImg2);
        addImageViews.add(uploadAddImg3);

        String[] picNames = {"accidentPicFirst", "accidentPicSecond", "accidentPicThird"};
        superUpLoadPicUtil = new SuperUpLoadPicUtil(this, picNames, addImageViews, new SuperUpLoadPicUtil.PicUpLoadListener() {

            @Override
            public void showLoading(String message) {
                load(message);
            }

            @Override
            public void hide() {
                hideLoading();
            }

            // The position chooses which slot string gets the URL, and positions outside 0 to 2
            // are ignored.
            @Override
            public void onLoadSuccess(String url, int position) {
                Log.d("ssss", url);
                if (position == 0) {
                    accidentImgUrlFirst = url;
                    setUpImageUI(position, accidentImgUrlFirst);
                } else if (position == 1) {
                    accidentImgUrlSecond = url;
                    setUpImageUI(position, accidentImgUrlSecond);
                } else if (position == 2) {
                    accidentImgUrlThird = url;
                    setUpImageUI(position, accidentImgUrlThird);
                }
            }

            @Override
            public void onFail(String msg) {
                // Hides the loading spinner that showLoading opened and tells the user that
                // loading failed.
                hideLoading();
                Toast.makeText(FeedBackActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void load(String message) {
        showLoading(message, false);
    }

    /**
     * Marks a slot as filled. It shows the slot's delete button, disables its layout and makes the
     * next slot's layout visible. Slot 2 is the last, so it reveals nothing.
     */
    private void setUpImageUI(int position, String imageUrl) {
        switch (position) {
            case 0:
                uploadDelImg1.setVisibility(View.VISIBLE);
                layoutImg2.setVisibility(View.VISIBLE);
                layoutImg1.setEnabled(false);
                break;
            case 1:
                uploadDelImg2.setVisibility(View.VISIBLE);
                layoutImg3.setVisibility(View.VISIBLE);
                layoutImg2.setEnabled(false);
                break;
            case 2:
                uploadDelImg3.setVisibility(View.VISIBLE);
                layoutImg3.setEnabled(false);
                break;
        }
    }

    /**
     * Every bound click lands here, and the switch on the view id chooses the action.
     */
    @OnClick({R.id.back_btn, R.id.right_btn, R.id.feedback_submit,
            R.id.upload_del_img1, R.id.upload_del_img2, R.id.upload_del_img3,
            R.id.layout_img1, R.id.layout_img2, R.id.layout_img3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(this, FeedBackDetailActivity.class));
                break;
            // Starts a pick for slot 0. If the slot already holds a URL, it also opens the preview
            // with all filled URLs, starting at index 0.
            case R.id.layout_img1:
                choosePic(0);
                if (!TextUtils.isEmpty(accidentImgUrlFirst)) {
                    List<String> imageUrls = new ArrayList<>();
                    imageUrls.add(accidentImgUrlFirst);
                    if (!TextUtils.isEmpty(accidentImgUrlSecond)) {
                        imageUrls.add(accidentImgUrlSecond);
                    }
                    if (!TextUtils.isEmpty(accidentImgUrlThird)) {
                        imageUrls.add(accidentImgUrlThird);
                    }
                    photoLargeImageBean.setImagePath(imageUrls);
                    Intent intent = new Intent(this, ImageLargeActivity.class);
                    intent.putExtra(ImageLargeActivity.IMAGE_LARGE_BEAN, photoLargeImageBean);
                    intent.putExtra(ImageLargeActivity.IMAGE_LARGE_POSITION, 0);
                    startActivity(intent);
                }
                break;
            case R.id.layout_img2:
                choosePic(1);
                if (!TextUtils.isEmpty(accidentImgUrlSecond)) {
                    List<String> imageUrls = new ArrayList<>();
                    // Slot 0 is added without a check, relying on slots being filled and shifted
                    // in order.
                    imageUrls.add(accidentImgUrlFirst);
                    imageUrls.add(accidentImgUrlSecond);
                    if (!TextUtils.isEmpty(accidentImgUrlThird)) {
                        imageUrls.add(accidentImgUrlThird);
                    }
                    photoLargeImageBean.setImagePath(imageUrls);
                    Intent intent = new Intent(this, ImageLargeActivity.class);
                    intent.putExtra(ImageLargeActivity.IMAGE_LARGE_BEAN, photoLargeImageBean);
                    intent.putExtra(ImageLargeActivity.IMAGE_LARGE_POSITION, 1);
                    startActivity(intent);
                }
                break;
            case R.id.layout_img3:
                choosePic(2);
                if (!TextUtils.isEmpty(accidentImgUrlThird)) {
                    List<String> imageUrls = new ArrayList<>();
                    imageUrls.add(accidentImgUrlFirst);
                    imageUrls.add(accidentImgUrlSecond);
                    imageUrls.add(accidentImgUrlThird);
                    photoLargeImageBean.setImagePath(imageUrls);
                    Intent intent = new Intent(this, ImageLargeActivity.class);
                    intent.putExtra(ImageLargeActivity.IMAGE_LARGE_BEAN, photoLargeImageBean);
                    intent.putExtra(ImageLargeActivity.IMAGE_LARGE_POSITION, 2);
                    startActivity(intent);
                }
                break;
            case R.id.upload_del_img1:
                deletPic(0);
                break;
            case R.id.upload_del_img2:
                deletPic(1);
                break;
            case R.id.upload_del_img3:
                deletPic(2);
                break;
            // Only non-empty slot URLs are collected, in slot order. For example, with slots 0 and
            // 2 filled the list holds two items.
            case R.id.feedback_submit:
                String msg = feedbackInfo.getText().toString();
                ArrayList<String> mImages = new ArrayList<>();
                if (!TextUtils.isEmpty(accidentImgUrlFirst)) {
                    mImages.add(accidentImgUrlFirst);
                }
                if (!TextUtils.isEmpty(accidentImgUrlSecond)) {
                    mImages.add(accidentImgUrlSecond);
                }
                if (!TextUtils.isEmpty(accidentImgUrlThird)) {
                    mImages.add(accidentImgUrlThird);
                }

                // Text is required in both branches. Without pictures the text-only overload is
                // called, and otherwise the overload that also takes the URL list. The test is for
                // exactly "", so text made only of spaces is accepted.
                if (mImages.size() == 0) {
                    if (msg.equals("")) {
                        showToast(getString(R.string.feedback_miss_info));
                    } else {
                        presenter.feedBackInfo(BusSharePre.getUserId(), msg);
                    }
                } else {
                    if (msg.equals("")) {
                        showToast(getString(R.string.feedback_miss_info));
                    } else {
                        presenter.feedBackInfo(BusSharePre.getUserId(), msg, mImages);
                    }
                }
                break;
        }
    }

    private void choosePic(int position) {
        superUpLoadPicUtil.start(position);
    }

    /**
     * index 0 first 1 second 2 third
     */
    private void deletPic(int index) {
        // Deleting slot 0 shifts later URLs forward. With all three filled, slot 1 moves to 0,
        // slot 2 moves to 1 and slot 2 is reset. With two filled, slot 1 moves to 0, slot 1 goes
        // back to the add button and slot 2 is hidden. With only slot 0 filled, it is reset and
        // slot 1 is hidden.
        if (index == 0) {
            if (!TextUtils.isEmpty(accidentImgUrlSecond) && !TextUtils.isEmpty(accidentImgUrlThird)) {
                accidentImgUrlFirst = accidentImgUrlSecond;
                accidentImgUrlSecond = accidentImgUrlThird;
                clearThirdImg();
                // The shifted URLs are loaded into the first two views again, because each
                // ImageView keeps showing whatever was last loaded into it.
                Picasso.get().load(accidentImgUrlFirst).into(uploadAddImg1);
                Picasso.get().load(accidentImgUrlSecond).into(uploadAddImg2);

            } else if (!TextUtils.isEmpty(accidentImgUrlSecond) && TextUtils.isEmpty(accidentImgUrlThird)) {
                accidentImgUrlFirst = accidentImgUrlSecond;
                Picasso.get().load(accidentImgUrlFirst).into(uploadAddImg1);
                layoutImg3.setVisibility(View.GONE);
                layoutImg2.setEnabled(true);
                uploadDelImg2.setVisibility(View.GONE);
                layoutImg2.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.ic_feedback_add_btn).into(uploadAddImg2);
                accidentImgUrlSecond = null;
            } else if (TextUtils.isEmpty(accidentImgUrlSecond) && TextUtils.isEmpty(accidentImgUrlThird)) {
                layoutImg2.setVisibility(View.GONE);
                layoutImg1.setEnabled(true);
                uploadDelImg1.setVisibility(View.GONE);
                layoutImg1.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.ic_feedback_add_btn).into(uploadAddImg1);
                accidentImgUrlFirst = null;
            }
        } else if (index == 1) {
            // Deleting slots 1 and 2 only touches later slots, so they hand off to the shared
            // clear helpers.
            clearSecondImg();
        } else if (index == 2) {
            clearThirdImg();
        }
    }

    /**
     * If slot 2 is filled, its URL moves into slot 1 and slot 2 becomes the empty add target
     * again. Otherwise slot 1 goes back to the add button and slot 2's layout is hidden.
     */
    public void clearSecondImg() {
        if (!TextUtils.isEmpty(accidentImgUrlThird)) {
            accidentImgUrlSecond = accidentImgUrlThird;
            clearThirdImg();
            Picasso.get().load(accidentImgUrlSecond).into(uploadAddImg2);
        } else {
            layoutImg3.setVisibility(View.GONE);
            layoutImg2.setEnabled(true);
            uploadDelImg2.setVisibility(View.GONE);
            layoutImg2.setVisibility(View.VISIBLE);
            Picasso.get().load(R.drawable.ic_feedback_add_btn).into(uploadAddImg2);
            accidentImgUrlSecond = null;
        }
    }

    /**
     * Resets slot 2 to the add button and keeps its layout visible and enabled so it can take a
     * new pick.
     */
    public void clearThirdImg() {
        accidentImgUrlThird = null;
        uploadDelImg3.setVisibility(View.GONE);
        layoutImg3.setEnabled(true);
        layoutImg3.setVisibility(View.VISIBLE);
        Picasso.get().load(R.drawable.ic_feedback_add_btn).into(uploadAddImg3);
    }


    @Override
    public void showHint(String msg) {
        // The message argument is ignored, and the submitting text from resources is shown
        // instead.
        showLoading(getString(R.string.submitting), false);
    }

    @Override
    public void onSuccessContent(JsonBaseModel response) {
        // After a successful submit this hides loading, confirms with a toast, clears the input
        // and closes the screen.
        hideLoading();
        showToast(getString(R.string.submit_success));
        uploadImgDatas.clear();
        feedbackInfo.setText("");
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                String path = dir.getPath() + "/" + "temp.jpg";
                Uri uri;
                // From Android N on, a file URI cannot be handed to another app, so a FileProvider
                // content URI is built. The R branch and the N branch do the same work. Below N a
                // plain file URI is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Log.e("图片", "22222222");
                    uri = FileProvider.getUriForFile(this, "com.beltezo.android.qujing.MyPicProvider", new File(path));
                    superUpLoadPicUtil.dealImage(uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, "com.beltezo.android.qujing.MyPicProvider", new File(path));
                    superUpLoadPicUtil.dealImage(uri);
                } else {
                    uri = Uri.fromFile(new File(path));
                    superUpLoadPicUtil.dealImage(uri);
                }
            } else {
                // A result with no data is skipped, so dealPhoto never receives a null URI from
                // here.
                if (data != null) {
                    Uri uri = data.getData();
                    superUpLoadPicUtil.dealPhoto(uri);
                }
            }
        }
    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void onFeedbackError(String message) {
        // Hides loading before the toast so that the spinner started for the submit does not stay
        // on screen.
        hideLoading();
        showToast(message);
    }

    @Override
    public void onFeedBackDetailSuccess(JsonPassengerFeedBackRecordModel response) {

    }

    @Override
    public void onFeedBackDetailError(String message) {

    }

    @Override
    public void onNewFeedbackReplyCountSuccess(int count) {
        // Passes the count straight to showSeriveNotice, so zero switches the icon back to the
        // plain drawable.
        showSeriveNotice(count);
    }

    @Override
    public void onNewFeedbackReplyCountError(String message) {
        // On error only a toast is shown, and the right button keeps its current icon.
        showToast(message);
    }
}
