/*
 * Shows a ProgressDialog with a custom layout holding a message and a ProgressWheel, and keeps
 * references to both so the text and the progress can be changed while the dialog is up.
 * createProgressDialog first dismisses any dialog from this object that is still showing, so a new
 * dialog replaces the one on screen. hideLoading dismisses the dialog and drops the references;
 * hideLoadingNoRelease only dismisses it and keeps them.
 */
package com.beltezo.android.qujing.ui.views;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class PBLoadingView {

    private LayoutInflater inflater;
    private ProgressDialog mProgressDialog;
    private TextView tv_message;
    private Context mContext;
    private ProgressWheel progressWheel;

    public PBLoadingView(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void showLoading(String message) {
        // An earlier dialog still showing is dismissed when the new one is created.
        mProgressDialog = createProgressDialog(mContext, message);
    }

    public void showLoading(String message, boolean cancelable) {
        mProgressDialog = createProgressDialog(mContext, message);
        mProgressDialog.setCancelable(cancelable);
    }

    public void refreshMessage(String message)
    {
        // If a dialog is up, only its text changes; otherwise a fresh dialog is shown with the
        // message.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            tv_message.setText(message);
        } else {
            showLoading(message);
        }
    }

    public void updateProgress(float progress){
        // Ignored before any dialog exists and for values of zero or less.
        if(progressWheel != null && progress >0){
           progressWheel.setProgress(progress);
        }
    }

    public void hideLoading() {
        // Any exception from dismiss or release is swallowed, so hiding never throws to the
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
            // Only a showing dialog is dismissed, and the fields keep their references.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    private ProgressDialog createProgressDialog(Context context, String message) {
        // The fields are overwritten below, so the dismissed dialog is no longer referenced once
        // the new one is created.
        hideLoadingNoRelease();
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.loading_view_layout, null);
        tv_message = v.findViewById(R.id.loading_message);
        progressWheel = v.findViewById(R.id.loading_progressbar);
        progressWheel.spin();
        mProgressDialog = new ProgressDialog(context, R.style.loading_dialog);
        // Shown before setContentView so that the custom layout replaces the content
        // ProgressDialog installs when it is first shown.
        mProgressDialog.show();
        mProgressDialog.setContentView(v);
        // A null or empty message leaves the layout's default text.
        if (message != null && !message.equals("")) {
            tv_message.setText(message);
        }
        return mProgressDialog;
    }

    /**
     * Clears the dialog, message view and inflater references; after this isShowing returns false.
     */
    public void release() {
        mProgressDialog = null;
        tv_message = null;
        inflater = null;
    }

    public boolean isShowing() {
        if (mProgressDialog == null) {
            return false;
        }
        return mProgressDialog.isShowing();
    }

}
