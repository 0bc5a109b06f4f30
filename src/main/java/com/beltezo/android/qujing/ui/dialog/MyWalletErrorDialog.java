/*
 * Builds an error dialog from an image resource, a title, a subtitle and a button label given to
 * the constructor, and applies them to the layout once the view is created. The submit button runs
 * an optional callback and closes the dialog, while the close button only closes it. Touches
 * outside the dialog do not dismiss it.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class MyWalletErrorDialog extends Dialog implements View.OnClickListener {

    private ImageView titleImageView;
    private TextView titleTextView;
    private TextView subTitleTextView;
    private Button submitBtn;
    private ImageButton closeButton;

    private int imageSource;
    private String title;
    private String subTitle;
    private String btnText;
    private OnSubmitBtnListener listener;

    public void setListener(OnSubmitBtnListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitBtnListener {
        void onSubmit();
    }

    public MyWalletErrorDialog(Context context, int imageSource, String title, String subTitle, String btnText) {
        super(context);
        this.imageSource = imageSource;
        this.title = title;
        this.subTitle = subTitle;
        this.btnText = btnText;
        // Runs in the constructor so that the no-title feature is requested before onCreate sets
        // the content view.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_error_dialog);

        titleImageView = findViewById(R.id.error_imageView);
        // The resource id is applied as the image view's background, not as its image source.
        titleImageView.setBackgroundResource(imageSource);

        titleTextView = findViewById(R.id.title);
        titleTextView.setText(title);

        subTitleTextView = findViewById(R.id.subTitle);
        subTitleTextView.setText(subTitle);

        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setText(btnText);
        submitBtn.setOnClickListener(this);

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);

    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.PBDialogAnimation_Window);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id because this dialog is the shared listener for both
        // buttons; any other id is ignored.
        switch (view.getId()) {
            case R.id.closeButton:
                dismiss();
                break;
            case R.id.submitBtn:
                // The listener is optional, and the dialog is dismissed either way.
                if (listener != null) {
                    listener.onSubmit();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
