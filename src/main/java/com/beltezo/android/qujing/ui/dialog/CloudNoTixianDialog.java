/*
 * Shows a caller-given message with one button that closes the dialog. Back and outside touches
 * are disabled in init, so that button is the only way to dismiss it. The message is applied in
 * onCreate.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class CloudNoTixianDialog extends Dialog {

    private Context mContext;
    private TextView do_it, content_tv;
    private String content;

    public CloudNoTixianDialog(Context context,String content) {
        super(context, R.style.Dialog_Style);
        this.mContext = context;
        // Kept until onCreate, where it is written into the content view once.
        this.content = content;
        init();
    }
    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.PBDialogAnimation_Window);
        // Both flags are off, so back presses and outside touches leave the dialog open.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_no_tixian_dialog);

        do_it = findViewById(R.id.do_it);
        content_tv = findViewById(R.id.content_tv);
        // Set unconditionally, so a null or empty message replaces the layout's text.
        content_tv.setText(content);
        do_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }




    public interface OnClickListener {
        void onClick();
    }
}
