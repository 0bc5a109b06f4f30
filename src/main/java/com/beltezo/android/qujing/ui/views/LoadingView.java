/*
 * Shows a ProgressDialog whose content is a custom layout with a message and a spinning
 * ProgressWheel. createProgressDialog inflates the layout, shows the dialog and keeps references
 * to the message view and the wheel, so refreshMessage and updateProgress can change them while
 * the dialog is up. hideLoading dismisses the dialog and drops those references;
 * hideLoadingNoRelease only dismisses it.
 */
package com.beltezo.android.qujing.ui.views;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class LoadingView {

    private LayoutInflater inflater;
    private ProgressDialog mProgressDialog;
    private TextView tv_message;
    private Context mContext;
    private ProgressWheel progressWheel;

    public LoadingView(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void showLoading(String message) {
        mProgressDialog = createProgressDialog(mContext, message);
    }

    public void showLoading(String message, boolean cancelable) {
        mProgressDialog = createProgressDialog(mContext, message);
        mProgressDialog.setCancelable(cancelable);
    }

    /**
     * The text is changed in place while a dialog is showing; otherwise a new dialog is created
     * with the message.
     */
    public void refreshMessage(String message)
    {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            tv_message.setText(message);
        } else {
            showLoading(message);
        }
    }

    public void updateProgress(float progress){
        // Values of zero or below are ignored, as is any call made before a dialog was created.
        if(progressWheel != null && progress >0){
           progressWheel.setProgress(progress);
        }
    }

    public void hideLoading() {
        // Any exception from dismiss or release is swallowed, so this method never throws to its
        // caller.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            release();
        } catch (Exception e) {
        }

    }

    public void hideLoadingNoRelease() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    private ProgressDialog createProgressDialog(Context context, String message) {
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.loading_view_layout, null);
        tv_message = v.findViewById(R.id.loading_message);
        progressWheel = v.findViewById(R.id.loading_progressbar);
        progressWheel.spin();
        mProgressDialog = new ProgressDialog(context, R.style.loading_dialog);
        // The dialog is shown before its content is set, because ProgressDialog installs its own
        // content when it is first shown and would otherwise replace the custom layout.
        mProgressDialog.show();
        mProgressDialog.setContentView(v);
        // A null or empty message keeps whatever text the layout defines.
        if (message != null && !message.equals("")) {
            tv_message.setText(message);
        }
        return mProgressDialog;
    }

    /**
     * Drops the dialog, the message view and the inflater; the wheel and the context are still
     * referenced.
     */
    public void release() {
        mProgressDialog = null;
        tv_message = null;
        inflater = null;
    }

    /**
     * Returns false when there is no dialog, including after release.
     */
    public boolean isShowing() {
        if (mProgressDialog == null) {
            return false;
        }
        return mProgressDialog.isShowing();
    }

}
