/*
 * Shows a payment result dialog with an image, a title and three amount lines built from strings
 * given to the constructor. Each amount is wrapped in a fixed label and followed by the yuan unit.
 * The single button runs an optional callback before dismissing the dialog. Outside touches are
 * ignored, and init runs in the constructor so the title feature is dropped before content is set.
 */
package com.beltezo.android.qujing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.qujing.R;

public class MyWalletSuccessDialog extends Dialog implements View.OnClickListener {

    private ImageView titleImageView;
    private TextView titleTextView;
    private TextView subTitleTextView;
    private TextView base_price;
    private TextView voucher_amount;
    private Button submitBtn;

    private int imageSource;
    private String title;
    private String subTitle;
    private String btnText;
    /**
     * Amounts are kept as preformatted strings and inserted into their labels verbatim; no
     * arithmetic is done on them.
     */
    private String basePrice;
    private String voucherAmount;
    private OnSubmitBtnListener listener;

    public void setListener(OnSubmitBtnListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitBtnListener {
        void onSubmit();
    }

    public MyWalletSuccessDialog(Context context, int imageSource, String title, String subTitle, String basePrice, String voucherAmount, String btnText) {
        super(context);
        this.imageSource = imageSource;
        this.title = title;
        this.subTitle = subTitle;
        this.basePrice = basePrice;
        this.voucherAmount = voucherAmount;
        this.btnText = btnText;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_success_dialog);

        titleImageView = findViewById(R.id.error_imageView);
        titleImageView.setBackgroundResource(imageSource);

        titleTextView = findViewById(R.id.title);
        titleTextView.setText(title);
        base_price = findViewById(R.id.base_price);
        voucher_amount = findViewById(R.id.voucher_amount);
        subTitleTextView = findViewById(R.id.subTitle);
        // For example, basePrice "3.00" gives the line 公交折后费用： 3.00元, and voucherAmount "1.00"
        // gives 公交优惠券： -1.00元 with a leading minus added here.
        base_price.setText("公交折后费用： "+basePrice+"元");
        voucher_amount.setText("公交优惠券： -"+voucherAmount+"元");
        // subTitle is not shown as free text but as the amount actually paid, inside its own
        // label.
        subTitleTextView.setText("云卡实际支付： "+subTitle+"元");

        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setText(btnText);
        submitBtn.setOnClickListener(this);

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
        // Only the submit button is registered with this listener, so the default branch does
        // nothing.
        switch (view.getId()) {
            case R.id.submitBtn:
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
