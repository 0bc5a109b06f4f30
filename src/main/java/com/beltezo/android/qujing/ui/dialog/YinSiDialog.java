/*
 * Shows a consent dialog with the service text, two tick boxes for the user agreement and the
 * privacy policy, and links that open each document in a web view. The confirm button is marked
 * selected only while both boxes are ticked. Pressing it in that state calls agree and closes the
 * dialog; otherwise a toast asks the user to tick both. The exit button calls refuse and closes
 * the dialog, and neither back presses nor outside touches can dismiss it.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.H5Url;
import com.beltezo.android.qujing.listener.AgreeOrRefuseListener;
import com.beltezo.android.qujing.ui.activity.YinsiWebviewActivity;

public class YinSiDialog extends Dialog {

    private Context mContext;
    /**
     * Kept separately from the context because the document links are opened through this
     * activity.
     */
    private Activity activity;
    private TextView tv_content;
    private TextView tv_do_it;
    private TextView tv_exit;
    private TextView tv_yonghu;
    private TextView tv_yinsi;
    private ImageView xieyi_img;
    private ImageView yinsi_img;
    private FrameLayout xieyi_fl;
    private FrameLayout yinsi_fl;
    private AgreeOrRefuseListener listener;

    public void setListener(AgreeOrRefuseListener listener) {
        this.listener = listener;
    }

    public YinSiDialog(Context context, Activity activity) {
        super(context, R.style.Dialog_Style);
        this.mContext = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        tv_content = findViewById(R.id.tv_content);
        tv_do_it = findViewById(R.id.do_it);
        tv_exit = findViewById(R.id.cancel);
        tv_yonghu = findViewById(R.id.tv_yonghu);
        tv_yinsi = findViewById(R.id.tv_yinsi);
        xieyi_fl = findViewById(R.id.xieyi_fl);
        xieyi_img = findViewById(R.id.xieyi_img);
        yinsi_fl = findViewById(R.id.yinsi_fl);
        yinsi_img = findViewById(R.id.yinsi_img);
        // The confirm text's selected state doubles as the consent flag read by its click handler.
        // It starts cleared, so nothing is agreed by default.
        tv_do_it.setSelected(false);
        xieyi_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tick, then recomputes the confirm state from both ticks; for example,
                // ticking the agreement while the privacy box is already ticked enables
                // confirming.
                if (xieyi_img.isSelected()) {
                    xieyi_img.setSelected(false);
                } else {
                    xieyi_img.setSelected(true);
                }
                if (xieyi_img.isSelected() && yinsi_img.isSelected()) {
                    tv_do_it.setSelected(true);
                } else {
                    tv_do_it.setSelected(false);
                }
            }
        });
        yinsi_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the agreement box. Both handlers recompute from both
                // ticks, so the order of ticking does not matter.
                if (yinsi_img.isSelected()) {
                    yinsi_img.setSelected(false);
                } else {
                    yinsi_img.setSelected(true);
                }
                if (xieyi_img.isSelected() && yinsi_img.isSelected()) {
                    tv_do_it.setSelected(true);
                } else {
                    tv_do_it.setSelected(false);
                }
            }
        });
        tv_yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YinsiWebviewActivity.build(activity, H5Url.USER_AGREEMENT, "用户协议");
            }
        });
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YinsiWebviewActivity.build(activity, H5Url.YINSI_AGREEMENT, "隐私政策");
            }
        });
        tv_content.setText(
                "欢迎使用曲靖公交！\n" +
                        "在您使用曲靖公交前,请您认真阅读并同意用户协议和隐私政策，以了解我们的服务内容和我们在收集和使用您相关个人信息时的处理规则。我们将严格按照用户协议和隐私政策为您提供服务，保护您的个人信息");
        tv_do_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing confirm with only one box ticked just shows the toast and leaves the
                // dialog open.
                if (!tv_do_it.isSelected()) {
                    Toast.makeText(mContext, "请先勾选同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.agree();
                    }
                    dismiss();
                }
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing needs no ticks; the listener is optional, and the dialog closes
                // regardless.
                if (listener != null) {
                    listener.refuse();
                }
                dismiss();
            }
        });
        // Neither the back key nor an outside touch closes the dialog, so only confirm or exit can
        // end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
