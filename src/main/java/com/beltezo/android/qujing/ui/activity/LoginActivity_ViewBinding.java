/*
 * Binds LoginActivity's fields to their views and wires clicks. The constructor looks up each view
 * by id and type, stores it on the target, and gives the five clickable views one debounced
 * listener that forwards the clicked view to onViewClicked. unbind reverses both steps and may run
 * only once.
 */
package com.beltezo.android.qujing.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.qujing.R;

/**
 * Butter Knife binder. It assigns the bound views and routes the five clickable views to
 * onViewClicked with the clicked view.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View[] clickViews;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, views are looked up from the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
        // layout change fails here, at bind time, rather than later.
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", AppCompatAutoCompleteTextView.class);
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'smsCode'", EditText.class);
        target.sendSmsCode = Utils.findRequiredViewAsType(source, R.id.send_smsCode, "field 'sendSmsCode' and method 'onViewClicked'", TextView.class);
        target.userRigAgreement = Utils.findRequiredViewAsType(source, R.id.user_rig_agreement, "field 'userRigAgreement' and method 'onViewClicked'", TextView.class);
        target.loginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'loginCheckbox'", AppCompatCheckBox.class);
        target.userConsentTextView = Utils.findRequiredViewAsType(source, R.id.user_consent_textView, "field 'userConsentTextView' and method 'onViewClicked'", TextView.class);
        target.userYinsi = Utils.findRequiredViewAsType(source, R.id.user_yinsi, "field 'userYinsi' and method 'onViewClicked'", TextView.class);
        target.signInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'signInButton' and method 'onViewClicked'", Button.class);

        // All five share the same forwarding code; onViewClicked tells them apart by the view it
        // receives, so the array order does not matter.
        clickViews = new View[]{target.sendSmsCode, target.signInButton, target.userRigAgreement, target.userYinsi, target.userConsentTextView};
        for (View view : clickViews) {
            // Butter Knife's debouncing listener ignores further clicks that land in the same
            // frame, so a double tap on, say, the sign-in button fires only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // unbind works once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind fails at the check above.
        this.target = null;

        target.phoneNumber = null;
        target.smsCode = null;
        target.sendSmsCode = null;
        target.userRigAgreement = null;
        target.loginCheckbox = null;
        target.userConsentTextView = null;
        target.userYinsi = null;
        target.signInButton = null;

        // Removing the listeners drops the views' references to the anonymous classes that hold
        // target.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // clickViews is read in unbind, so it stays set until this point.
        clickViews = null;
    }
}
