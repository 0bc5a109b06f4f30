/*
 * Robolectric tests of the SMS-code login screen. The phone number is checked before a code is
 * sent, and the send button then counts down. Sign-in needs the agreement box ticked and a
 * non-empty code before the backend checks it. A good login stores the rider id and mobile, sets
 * the push alias and finishes the screen, while a used code or a network failure leaves the rider
 * logged out with a toast.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.H5Url;
import com.beltezo.android.qujing.ui.activity.LoginActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity login;

    /**
     * Sets the text directly, with no key events sent.
     */
    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        click(login.findViewById(id));
    }

    @Test
    public void logsInWithTheCodeSentByText() {
        login = start(LoginActivity.class);
        // Ten digits, so the number is rejected locally with a toast and no code is sent.
        type(R.id.phoneNumber, "1390000000");
        click(R.id.send_smsCode);
        assertEquals("请输入正确的手机号码", lastToast());

        type(R.id.phoneNumber, "13900000001");
        click(R.id.send_smsCode);
        waitUntil(() -> "验证码已发送".equals(lastToast()));
        TextView send = login.findViewById(R.id.send_smsCode);
        assertFalse(send.isEnabled());
        // The countdown may already have ticked once, so 59 is turned back into 60 before
        // comparing.
        assertEquals("60秒后重发", send.getText().toString().replace("59", "60"));
        // The code is read from the fake backend, as a rider would read the text message.
        String code = backend.riders.smsCode("13900000001");

        type(R.id.smsCode, code);
        // The agreement box is checked before the code, so this click is refused even with the
        // right code.
        click(R.id.sign_in_button);
        assertEquals("请先勾选同意用户协议和隐私政策", lastToast());
        click(R.id.login_checkbox);

        type(R.id.smsCode, "");
        click(R.id.sign_in_button);
        assertEquals("请输入验证码", lastToast());

        type(R.id.smsCode, "x" + code);
        click(R.id.sign_in_button);
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        // After a refused code the button must be clickable again so the rider can retry.
        assertTrue(login.findViewById(R.id.sign_in_button).isClickable());

        type(R.id.smsCode, code);
        click(R.id.sign_in_button);
        waitUntil(login::isFinishing);
        screenshot(login, "login");
        assertEquals(backend.riders.byMobile("13900000001").id, BusSharePre.getUserId());
        assertEquals("13900000001", BusSharePre.getUserMobile());
        assertEquals("13900000001", JPushInterface.getAlias());
        assertEquals("登录成功", lastToast());
        // Once the screen is destroyed, the countdown must no longer change the button text.
        String resend = send.getText().toString();
        destroyed(login);
        assertEquals(resend, send.getText().toString());
    }

    @Test
    public void aStaleCodeFails() {
        login = start(LoginActivity.class);
        type(R.id.phoneNumber, "13900000002");
        click(R.id.send_smsCode);
        waitUntil(() -> backend.riders.smsCode("13900000002") != null);
        String first = backend.riders.smsCode("13900000002");
        click(R.id.login_checkbox);
        type(R.id.smsCode, first);
        click(R.id.sign_in_button);
        waitUntil(login::isFinishing);

        // Starting the login screen again leaves no stored user id, as the next line checks.
        LoginActivity again = start(LoginActivity.class);
        assertNull(BusSharePre.getUserId());
        ((TextView) again.findViewById(R.id.phoneNumber)).setText("13900000002");
        ((TextView) again.findViewById(R.id.smsCode)).setText(first);
        again.findViewById(R.id.login_checkbox).performClick();
        // The first login used up this code, so reusing it is refused and no id is stored.
        click(again.findViewById(R.id.sign_in_button));
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        assertNull(BusSharePre.getUserId());
    }

    @Test
    public void withTheNetworkDownTheCodeAndTheLoginSayTheyFailed() {
        // Both the send and the login fail at the network, and each failure gives its own toast.
        networkDown();
        login = start(LoginActivity.class);
        type(R.id.phoneNumber, "13900000003");
        click(R.id.send_smsCode);
        waitUntil(() -> "验证码发送失败，请稍后重试".equals(lastToast()));
        click(R.id.login_checkbox);
        type(R.id.smsCode, "123456");
        click(R.id.sign_in_button);
        waitUntil(() -> "登录失败，请稍后重试".equals(lastToast()));
        assertTrue(login.findViewById(R.id.sign_in_button).isClickable());
    }

    /**
     * Clicks a link, then checks the opened page's title and the URL its web view loaded.
     */
    private void opens(int link, String title, String url) {
        click(link);
        Activity page = next(login);
        assertEquals(title, ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        login = start(LoginActivity.class);
        opens(R.id.user_rig_agreement, "用户协议", H5Url.USER_AGREEMENT);
        opens(R.id.user_yinsi, "隐私政策", H5Url.YINSI_AGREEMENT);
    }
}
