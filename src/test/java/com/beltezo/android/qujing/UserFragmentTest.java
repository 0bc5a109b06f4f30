package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.beltezo.android.qujing.ui.activity.LoginActivity;
import com.beltezo.android.qujing.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UserFragmentTest extends AppTestBase {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoggedOutRiderLogsInFromThePageWhichThenShowsThem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_user));
        assertEquals("点击登录", text(main, R.id.user_name));

        click(main.findViewById(R.id.my_setting));
        LoginActivity login = next(main);
        ((TextView) login.findViewById(R.id.phoneNumber)).setText("13700000001");
        click(login.findViewById(R.id.send_smsCode));
        waitUntil(() -> backend.riders.smsCode("13700000001") != null);
        ((TextView) login.findViewById(R.id.smsCode)).setText(backend.riders.smsCode("13700000001"));
        click(login.findViewById(R.id.login_checkbox));
        click(login.findViewById(R.id.sign_in_button));
        waitUntil(login::isFinishing);

        controller.pause().resume();
        assertEquals("用户0001", text(main, R.id.user_name));
        assertEquals("13700000001", text(main, R.id.user_mobile));
        screenshot(main, "user");
    }
}
