/*
 * Binds the five fields of CancelAccountActivity_step2 to views found by id under a root view.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind sets the fields to
 * null and can succeed only once.
 */
package com.beltezo.android.qujing.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

public class CancelAccountActivity_step2_ViewBinding implements Unbinder {
    private CancelAccountActivity_step2 target;

    public CancelAccountActivity_step2_ViewBinding(CancelAccountActivity_step2 target) {
        // For an activity, the window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CancelAccountActivity_step2_ViewBinding(CancelAccountActivity_step2 target, View source) {
        this.target = target;

        target.smsCode = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'smsCode'", EditText.class);
        target.send_smsCode = Utils.findRequiredViewAsType(source, R.id.send_smsCode, "field 'send_smsCode'", TextView.class);
        target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        target.mobile_tv= Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
        // mobile_et is looked up as a TextView, which matches the field's declared type.
        target.mobile_et= Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", TextView.class);
    }

    @Override
    public void unbind() {
        CancelAccountActivity_step2 target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smsCode = null;
        target.send_smsCode = null;
        target.cancel_tv = null;
        target.mobile_tv = null;
        target.mobile_et = null;
    }
}
