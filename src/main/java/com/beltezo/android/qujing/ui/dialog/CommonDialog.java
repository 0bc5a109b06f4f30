/*
 * A general message dialog with OK and cancel buttons. They call the listener's agree and refuse,
 * if a listener is set, and then dismiss. Custom button labels are optional; empty or missing ones
 * keep the layout's text. Unlike the other dialogs here, it can be closed with back or an outside
 * touch.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.listener.AgreeOrRefuseListener;

/**
 * Title: 通用dialog
 */

public class CommonDialog extends Dialog {

    private String okStr;
    private Context mContext;
    private String mMsg;
    private String cancelStr;
    private AgreeOrRefuseListener mListener;

    public CommonDialog(Context context, String msg, String cancel, String ok) {
        super(context, R.style.Dialog_Style);
        this.mContext = context;
        mMsg = msg;
        cancelStr = cancel;
        okStr = ok;
    }

    /**
     * Leaves both labels null, so the buttons keep the text from dialog_common.
     */
    public CommonDialog(Context context, String msg) {
        super(context, R.style.Dialog_Style);
        this.mContext = context;
        mMsg = msg;
    }

    public void setmListener(AgreeOrRefuseListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView contentTv = findViewById(R.id.tv_content);
        TextView okButton = findViewById(R.id.do_it);
        TextView cancelButton = findViewById(R.id.cancel);

        contentTv.setText(mMsg);
        if (!TextUtils.isEmpty(okStr)) {
            okButton.setText(okStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            cancelButton.setText(cancelStr);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the buttons only dismiss.
                if (mListener != null) {
                    mListener.agree();
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.refuse();
                }
                dismiss();
            }
        });
        // Closing through back or an outside touch calls neither agree nor refuse.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


}
