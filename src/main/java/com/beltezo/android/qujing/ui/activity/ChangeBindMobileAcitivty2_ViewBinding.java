/*
 * Binds ChangeBindMobileAcitivty2's three fields by id and sends clicks on send_smsCode and
 * bindMobile to onViewClicked through debouncing listeners. It keeps both clicked views so that
 * unbind can remove their listeners. unbind clears the fields and the listeners and can succeed
 * only once.
 */
package com.beltezo.android.qujing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

public class ChangeBindMobileAcitivty2_ViewBinding implements Unbinder {
    private ChangeBindMobileAcitivty2 target;

    /**
     * Kept only so unbind can remove this view's listener.
     */
    private View sendSmsCodeView;
    private View bindMobileView;

    public ChangeBindMobileAcitivty2_ViewBinding(ChangeBindMobileAcitivty2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeBindMobileAcitivty2_ViewBinding(final ChangeBindMobileAcitivty2 target, View source) {
        this.target = target;

        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.oldLoginMobile, "field 'phoneNumber'", EditText.class);
        View view;
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.send_smsCode, "field 'sendSmsCode' and method 'onViewClicked'");
        target.sendSmsCode = Utils.castView(view, R.id.send_smsCode, "field 'sendSmsCode'", TextView.class);
        sendSmsCodeView = view;
        // ButterKnife's debouncing listener ignores quick repeat clicks before passing the click
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindMobileCode = Utils.findRequiredViewAsType(source, R.id.bindMobileCode, "field 'bindMobileCode'", EditText.class);

        // The bindMobile button has no field; only its click is wired, and the view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.bindMobile, "method 'onViewClicked'");
        bindMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeBindMobileAcitivty2 target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.sendSmsCode = null;
        target.bindMobileCode = null;

        // Removing the listeners drops their references to the activity before the views are
        // released.
        sendSmsCodeView.setOnClickListener(null);
        sendSmsCodeView = null;
        bindMobileView.setOnClickListener(null);
        bindMobileView = null;
    }
}
