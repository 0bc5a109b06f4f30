/*
 * A confirmation dialog that cannot be dismissed by back or outside touch, so only its two buttons
 * close or act. Cancel dismisses and then calls onFinish. Confirm only calls onClick and leaves
 * dismissing to the listener. An optional message passed to the constructor replaces the layout's
 * default text.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class CancelAccountDialog extends Dialog {
    private Context mContext;
    private CancelAccountDialog.OnClickListener listener;
    public int type;
    private String tv_msg;


    /**
     * Must be called before either button is tapped; both handlers call the listener without a
     * null check.
     */
    public void setListener(CancelAccountDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public TextView cancel_tv, do_it;

    public CancelAccountDialog(Context context, int type) {
        super(context, R.style.Dialog_Style);
        mContext = context;
        this.type = type;
        init();
    }

    public CancelAccountDialog(Context context, int type, String tv_msg) {
        super(context, R.style.Dialog_Style);
        mContext = context;
        this.type = type;
        this.tv_msg = tv_msg;
        init();
    }

    private void init() {
        Window window = getWindow();
        // Requested in the constructor, before onCreate sets the content view, as Android
        // requires.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.Dialog_Style);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_account_dialog);
        cancel_tv = findViewById(R.id.cancel);
        TextView content_tv =findViewById(R.id.content_tv);
        // Null or empty keeps the text defined in the layout.
        if(!TextUtils.isEmpty(tv_msg)){
            content_tv.setText(tv_msg);
        }
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onFinish();
            }
        });
        do_it = findViewById(R.id.do_it);
        // Does not dismiss; the listener decides whether the dialog stays open.
        do_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        // Set last, so these labels replace whatever the layout defines for both buttons.
        cancel_tv.setText("取消");
        do_it.setText("确认");
    }


    public interface OnClickListener {
        void onClick();

        void onFinish();
    }

}
