/*
 * Callbacks for the mobile bind, SMS code and verify steps, each with a message-taking error twin,
 * plus loading controls.
 */
package com.beltezo.android.qujing.ui.iview;

public interface IBindMobileView {

    void showLoading(String msg);

    void hideLoading();

    void onBindMobile();

    void onBindMobileError(String msg);

    void onReceiveSmsCode();

    void onReceiveSmsCodeError(String msg);

    void onVerifyMobileSuccess();

    void onVerifyMobileError(String msg);
}
