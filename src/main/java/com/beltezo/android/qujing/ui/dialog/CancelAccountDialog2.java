/*
 * A non-cancelable dialog with a single button that dismisses it and then calls the listener's
 * onFinish. The window is set up in the constructor, and the content is set in onCreate.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class CancelAccountDialog2 extends Dialog {
    private Context mContext;
    private CancelAccountDialog2.OnClickListener listener;
    public int type;

    /**
     * Must be set before the button is tapped; the handler calls it without a null check.
     */
    public void setListener(CancelAccountDialog2.OnClickListener listener) {
        this.listener = listener;
    }

    public TextView cancel_tv;

    public CancelAccountDialog2(Context context, int type) {
        super(context, R.style.Dialog_Style);
        mContext = context;
        this.type = type;
        init();
    }

    private void init() {
        Window window = getWindow();
        // The title feature is requested here, before onCreate adds content, as Android requires.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.Dialog_Style);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_account_dialog2);
        cancel_tv = findViewById(R.id.cancel);
        // Dismisses first, then reports; the listener runs after the dialog has started closing.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onFinish();
            }
        });
    }


    public interface OnClickListener {
        void onClick();

        void onFinish();
    }

}
