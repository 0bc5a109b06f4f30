/*
 * Shows a face-recognition success message in a borderless dialog. Its single button runs an
 * optional callback and then closes the dialog. The description is read from desc only while the
 * view is being built, so setDesc has to be called before the dialog is first shown.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class FaceSuccessDialog extends AlertDialog {

    private View view;
    /**
     * Starts empty, so the text view shows nothing when setDesc is never called.
     */
    private String desc = "";

    public void setOnSuccessClick(onSuccessClick onSuccessClick) {
        this.onSuccessClick = onSuccessClick;
    }

    private onSuccessClick onSuccessClick;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public FaceSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // Window features must be requested before any content is added, which is why these calls
        // come ahead of super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.background_transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_face_success);
        TextView tv_face_desc = findViewById(R.id.tv_face_desc);
        tv_face_desc.setText(desc);
        findViewById(R.id.face_success_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSuccessClick!=null){
                    onSuccessClick.onSuccessClick();
                }
                dismiss();
            }
        });
    }

    public interface onSuccessClick {
        void onSuccessClick();
    }
}
