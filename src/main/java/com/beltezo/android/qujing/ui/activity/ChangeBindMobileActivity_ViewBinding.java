/*
 * Binds ChangeBindMobileActivity's four fields by id and sends clicks on send_smsCode and
 * verifyAccount to onClick through debouncing listeners. It keeps both clicked views so that
 * unbind can remove their listeners. unbind clears the fields and the listeners and can succeed
 * only once.
 */
package com.beltezo.android.qujing.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

public class ChangeBindMobileActivity_ViewBinding implements Unbinder {
    private ChangeBindMobileActivity target;

    private View sendSmsCodeView;
    private View verifyAccountView;

    public ChangeBindMobileActivity_ViewBinding(ChangeBindMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeBindMobileActivity_ViewBinding(final ChangeBindMobileActivity target, View source) {
        this.target = target;

        View view;
        // phoneNumber is bound to R.id.bindNewMobile as a TextView, matching its declared type.
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.bindNewMobile, "field 'phoneNumber'", TextView.class);
        // One lookup serves both the field and the click handler; castView checks the type.
        view = Utils.findRequiredView(source, R.id.send_smsCode, "field 'sendSmsCode' and method 'onClick'");
        target.sendSmsCode = Utils.castView(view, R.id.send_smsCode, "field 'sendSmsCode'", TextView.class);
        sendSmsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.oldLoginPw = Utils.findRequiredViewAsType(source, R.id.oldLoginPw, "field 'oldLoginPw'", EditText.class);
        // verifyAccount is bound as a Button, and the same view gets the click listener.
        view = Utils.findRequiredView(source, R.id.verifyAccount, "field 'verifyAccount' and method 'onClick'");
        target.verifyAccount = Utils.castView(view, R.id.verifyAccount, "field 'verifyAccount'", Button.class);
        verifyAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeBindMobileActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.sendSmsCode = null;
        target.oldLoginPw = null;
        target.verifyAccount = null;

        // Removing the listeners drops their references to the activity before the views are
        // released.
        sendSmsCodeView.setOnClickListener(null);
        sendSmsCodeView = null;
        verifyAccountView.setOnClickListener(null);
        verifyAccountView = null;
    }
}
