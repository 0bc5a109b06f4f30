/*
 * An account-closing dialog whose content depends on type. Type 1 shows only an acknowledge button
 * with a red label and a message that the card balance must be withdrawn before closing. Any other
 * type asks for confirmation with a grey cancel button and a confirm button. Confirm calls the
 * listener and then dismisses. Back and outside touches are disabled.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class CloudXiaohuDialog extends Dialog {

    private Context mContext;
    private CloudXiaohuDialog.OnClickListener listener;

    /**
     * Must be set before confirm is tapped; the handler calls it without a null check.
     */
    public void setListener(CloudXiaohuDialog.OnClickListener listener){
        this.listener=listener;
    }

    private TextView cancel_tv, do_it, content_tv;
    private View viewline;
    private int  type;

    public CloudXiaohuDialog(Context context, int type) {
        super(context, R.style.Dialog_Style);
        this.mContext = context;
        this.type=type;
        init();
    }
    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.PBDialogAnimation_Window);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_xiaohu_dialog);
        viewline=findViewById(R.id.view);
        cancel_tv = findViewById(R.id.cancel);
        content_tv=findViewById(R.id.content_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        do_it = findViewById(R.id.do_it);
        do_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                listener.onClick();
                dismiss();
            }
        });
        // Type 1 hides the confirm button and its divider, leaving one full-width choice. Every
        // other value, including 0, takes the confirmation branch.
        if(type==1){
            do_it.setVisibility(View.GONE);
            viewline.setVisibility(View.GONE);
            cancel_tv.setText("我知道了");
            content_tv.setText("曲靖公交电子公交卡销户需要先将卡内余额清空,请提现后再销户。");
            cancel_tv.setTextColor(Color.parseColor("#ff0000"));
        }else{
            content_tv.setText("是否确认要对曲靖公交电子公交卡销户?");
            cancel_tv.setText("我再想想");
            do_it.setText("确认销户");
            cancel_tv.setTextColor(Color.parseColor("#999999"));
        }
    }
    public interface OnClickListener {
        void onClick();
    }

}
