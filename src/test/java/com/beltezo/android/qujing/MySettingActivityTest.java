/*
 * Drives the settings screen of a logged-in rider through renaming, moving the bound mobile
 * number, leaving the mobile steps early and cancelling the account. After each flow it checks
 * that the backend's rider record, the stored preferences and the visible text agree. Each test
 * logs in its own number with login, opens screens with start and follows each newly started
 * screen with next. It waits on server replies with waitUntil, because they arrive asynchronously.
 * Screens that show a resend-code label have their label read before destroyed and compared after
 * it, so teardown must leave that label unchanged.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.ui.activity.ChangeBindMobileAcitivty2;
import com.beltezo.android.qujing.ui.activity.ChangeBindMobileActivity;
import com.beltezo.android.qujing.ui.activity.LoginActivity;
import com.beltezo.android.qujing.ui.activity.MySettingActivity;
import com.beltezo.android.qujing.ui.dialog.CancelAccountDialog2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Riders;
import cn.jpush.android.api.JPushInterface;

public class MySettingActivityTest extends AppTestBase {

    @Test
    public void theNameIsChangedOnTheServerAndShown() {
        Riders.Rider rider = login("13600000001");
        MySettingActivity settings = start(MySettingActivity.class);
        // The name comes from the server after the screen opens, so the test polls for it instead
        // of reading it at once.
        waitUntil(() -> text(settings, R.id.name).equals("用户0001"));

        click(settings.findViewById(R.id.setting_name));
        Activity change = next(settings);
        assertEquals("用户0001", text(change, R.id.name));
        // An empty nickname is refused locally with a toast, and the change screen stays open.
        type(change, R.id.name, "");
        click(change.findViewById(R.id.change_username_submit));
        assertEquals("请输入昵称", lastToast());
        type(change, R.id.name, "小李");
        click(change.findViewById(R.id.change_username_submit));
        // The screen finishes as soon as a non-empty name is submitted, before the server's answer
        // is checked below.
        assertTrue(change.isFinishing());

        // Robolectric does not deliver activity results on its own, so the change screen's result
        // intent is handed back to the settings screen here.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(change).getResultIntent());
        waitUntil(() -> text(settings, R.id.name).equals("小李"));
        // The new name must reach both the backend rider and the stored preference, not only the
        // label.
        assertEquals("小李", rider.name);
        assertEquals("小李", BusSharePre.getUserName());
        screenshot(settings, "settings");
    }

    @Test
    public void theBoundMobileMovesToANewNumberThatThenLogsIn() {
        Riders.Rider rider = login("13600000002");
        MySettingActivity settings = start(MySettingActivity.class);
        click(settings.findViewById(R.id.setting_mobile));
        Activity step1 = next(settings);
        assertEquals("13600000002", text(step1, R.id.bindNewMobile));
        // A code the backend never issued is sent first, and the server's rejection arrives as a
        // toast.
        type(step1, R.id.oldLoginPw, "000000");
        click(step1.findViewById(R.id.verifyAccount));
        waitUntil(() -> "验证码错误或已失效".equals(lastToast()));
        // typeCode fills in the code issued for this number, so verification of the old number
        // succeeds.
        typeCode(step1, R.id.oldLoginPw, "13600000002");
        click(step1.findViewById(R.id.verifyAccount));
        waitUntil(step1::isFinishing);
        // The resend label is read before teardown so the assertion after destroyed can prove it
        // was left untouched.
        String resend = text(step1, R.id.send_smsCode);

        Activity step2 = next(step1);
        destroyed(step1);
        assertEquals(resend, text(step1, R.id.send_smsCode));
        type(step2, R.id.oldLoginMobile, "13600000009");
        typeCode(step2, R.id.bindMobileCode, "13600000009");
        click(step2.findViewById(R.id.bindMobile));
        waitUntil(step2::isFinishing);
        resend = text(step2, R.id.send_smsCode);
        destroyed(step2);
        assertEquals(resend, text(step2, R.id.send_smsCode));
        assertEquals("13600000009", BusSharePre.getUserMobile());
        assertEquals("13600000009", rider.mobile);

        // Logging in again with the new number must land on the same rider id, which shows the
        // number moved to the existing account.
        LoginActivity login = start(LoginActivity.class);
        logIn(login, "13600000009");
        destroyed(login);
        assertEquals(rider.id, BusSharePre.getUserId());
    }

    @Test
    public void leavingTheMobileStepsBeforeTheirAnswersChangesNothing() throws InterruptedException {
        login("13600000004");
        Activity step1 = start(ChangeBindMobileActivity.class);
        Activity step2 = start(ChangeBindMobileAcitivty2.class);
        // Both screens send their requests and are destroyed inside answeredAfter, and the stored
        // mobile must still be the original number afterwards.
        answeredAfter(() -> {
            type(step1, R.id.oldLoginPw, "000000");
            click(step1.findViewById(R.id.verifyAccount));
            type(step2, R.id.oldLoginMobile, "13600000010");
            type(step2, R.id.bindMobileCode, "000000");
            click(step2.findViewById(R.id.bindMobile));
            destroyed(step1);
            destroyed(step2);
        });
        assertEquals("13600000004", BusSharePre.getUserMobile());
    }

    @Test
    public void cancellingTheAccountDropsTheRiderAndTheLogin() {
        Riders.Rider rider = login("13600000003");
        // An alias is set first so the final assertion can show that cancelling clears it.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "13600000003");
        MySettingActivity settings = start(MySettingActivity.class);
        click(settings.findViewById(R.id.cancel_account));
        // The first confirmation dialog must be accepted before the code step opens.
        click(lastDialog().findViewById(R.id.do_it));
        Activity step2 = next(settings);
        assertEquals("13600000003", text(step2, R.id.mobile_et));
        // Submitting without a code is refused with a toast and sends nothing.
        click(step2.findViewById(R.id.cancel_tv));
        assertEquals("请填写验证码", lastToast());

        typeCode(step2, R.id.smsCode, "13600000003");
        click(step2.findViewById(R.id.cancel_tv));
        // The second dialog appears only after the server accepts the cancellation, and by then
        // the settings screen is already finishing.
        waitUntil(() -> lastDialog() instanceof CancelAccountDialog2);
        assertTrue(settings.isFinishing());
        // Closing that dialog finishes the code step.
        click(lastDialog().findViewById(R.id.cancel));
        assertTrue(step2.isFinishing());
        String resend = text(step2, R.id.send_smsCode);
        destroyed(step2);
        assertEquals(resend, text(step2, R.id.send_smsCode));
        // Cancellation must remove the rider on the backend, the stored user id and the push
        // alias.
        assertNull(backend.riders.byId(rider.id));
        assertNull(BusSharePre.getUserId());
        assertNull(JPushInterface.getAlias());
    }
}
