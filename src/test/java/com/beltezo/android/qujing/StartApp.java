package com.beltezo.android.qujing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.ui.activity.MainActivity;
import com.beltezo.android.qujing.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Wallets;

/**
 * The start: runs the app from its launcher activity against the backend stand-in and saves a
 * picture of each screen it reaches under target/screens/.
 * Run it with: mvn test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    /**
     * One long test that walks the first launch, the tabs, the SMS login, messages, the ride code
     * and card records in order. Each step depends on the state the earlier steps left, such as
     * the login before the settings and wallet steps.
     */
    @Test
    public void start() throws Exception {
        // The launcher intent is limited to this app's package, so resolving it finds the app's
        // own entry activity from the manifest.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Setting the resolved class makes the intent explicit, as a launcher would send it.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity guide = Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), launcher).setup().get();
        screenshot(guide, "1-guide");

        // The consent dialog is the last dialog shown once the entry activity is set up.
        Dialog consent = lastDialog();
        screenshot(consent.getWindow().getDecorView(), "2-consent");
        // The dialog's two items are tapped before the confirm button.
        consent.findViewById(R.id.xieyi_fl).performClick();
        consent.findViewById(R.id.yinsi_fl).performClick();
        consent.findViewById(R.id.do_it).performClick();

        // After a second the guide opens the splash when the splash reply came in time, else the
        // main screen.
        waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        Activity opened = next(guide);
        if (opened instanceof SplashActivity) {
            waitUntil(() -> ((ImageView) opened.findViewById(R.id.splash_image)).getDrawable() != null);
            screenshot(opened, "3-splash");
            // Five seconds of idling lets the splash timer run out and start the main screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        // When the guide went straight to the main screen, the opened activity is already it.
        Activity main = opened instanceof SplashActivity ? next(opened) : opened;
        ViewGroup home = main.findViewById(R.id.banner_view);
        // The home screenshot waits for the news rows, a visible notice ticker and a loaded first
        // banner image.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lv_news)).getChildCount() > 0
                && main.findViewById(R.id.notice_view).getVisibility() == View.VISIBLE
                && ((ViewGroup) home.getChildAt(0)).getChildCount() > 0
                && ((ImageView) ((ViewGroup) home.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        screenshot(main, "4-home");
        // The list's parent is captured as a separate picture named for the whole home page.
        screenshot(((ViewGroup) main.findViewById(R.id.lv_news).getParent()), "4-home-all");

        click(main.findViewById(R.id.tab_service));
        ViewGroup banner = main.findViewById(R.id.banner_new);
        // The service tab's banner container is polled the same way, for its first loaded image.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.lost_view)).getChildCount() > 0
                && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0
                && ((ImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        screenshot(main, "5-service");

        main.findViewById(R.id.tab_news).performClick();
        // The news tab counts as ready once its web view has been told to load a url.
        waitUntil(() -> shadowOf((WebView) main.findViewById(R.id.web)).getLastLoadedUrl() != null);
        screenshot(main, "6-news");

        main.findViewById(R.id.tab_user).performClick();
        screenshot(main, "7-user");
        main.findViewById(R.id.user_name).performClick();
        Activity login = next(main);
        ((TextView) login.findViewById(R.id.phoneNumber)).setText("13912345678");
        login.findViewById(R.id.send_smsCode).performClick();
        // The backend records the issued code, so the test waits for it and types it in as a rider
        // would.
        waitUntil(() -> backend.riders.smsCode("13912345678") != null);
        ((TextView) login.findViewById(R.id.smsCode)).setText(backend.riders.smsCode("13912345678"));
        // The checkbox is ticked before the sign-in button is tapped.
        login.findViewById(R.id.login_checkbox).performClick();
        screenshot(login, "8-login");
        login.findViewById(R.id.sign_in_button).performClick();
        // Login finishes its screen on success, which is the signal that the stored user id is set
        // for the next steps.
        waitUntil(login::isFinishing);
        destroyed(login);
        main.findViewById(R.id.my_setting).performClick();
        Activity settings = next(main);
        waitUntil(() -> ((TextView) settings.findViewById(R.id.name)).length() > 0);
        screenshot(settings, "9-settings");

        // Messages are sent to the logged-in rider's id, so the list must show exactly these two
        // rows.
        String rider = BusSharePre.getUserId();
        backend.messages.send(rider, "电子公交卡开通成功", "您的电子公交卡已开通，可在首页点击“乘车码”扫码乘车。");
        backend.messages.send(rider, "欢迎使用曲靖公交", "实时公交、乘车码、资讯和公告都在首页。");
        main.findViewById(R.id.tab_index).performClick();
        main.findViewById(R.id.rl_message).performClick();
        Activity messages = next(main);
        waitUntil(() -> ((ViewGroup) messages.findViewById(R.id.list_view)).getChildCount() == 2);
        screenshot(messages, "10-my-messages");

        // The ride code: the card's opening page (an outside H5 page) has opened the rider's
        // wallet; the main screen leads to the cards and the card to its code.
        backend.wallets.open(backend.riders.byMobile("13912345678").id, "张三", "530300000001").orders.add(new Wallets.Order("R1", 20));
        // Marking the order paid gives the wallet a recharge for the records screen at the end.
        backend.wallets.paid("R1");
        ((MainActivity) main).saoma();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity choose = next(main);
        ListView cards = choose.findViewById(R.id.card_listview);
        // The first card is ready once its button reads the view-code label and its background
        // image has loaded.
        waitUntil(() -> cards.getChildCount() > 0 && "查看乘车码".equals(((TextView) cards.getChildAt(0).findViewById(R.id.open_cloud_card)).getText())
                && ((ImageView) cards.getChildAt(0).findViewById(R.id.card_list_bg)).getDrawable() != null);
        screenshot(choose, "11-choose-card");
        // The first row is clicked with its own view and position, as a finger tap would report
        // it.
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        Activity card = next(choose);
        waitUntil(() -> ((ImageView) card.findViewById(R.id.qr_image)).getDrawable() != null);
        screenshot(card, "12-ride-code");

        // The card's records: its recharges and withdrawals.
        card.findViewById(R.id.mingxi_ll).performClick();
        Activity records = next(card);
        // The recharge tab is selected before the records are awaited.
        records.findViewById(R.id.chongzhi_tv).performClick();
        ViewGroup pages = records.findViewById(R.id.viewpager);
        // The pager must hold both pages, and their lists together must show at least one row,
        // before the picture.
        waitUntil(() -> pages.getChildCount() == 2 && ((ListView) pages.getChildAt(0).findViewById(R.id.bus_listview)).getChildCount()
                + ((ListView) pages.getChildAt(1).findViewById(R.id.bus_listview)).getChildCount() > 0);
        // One more second of idling lets the page settle before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(records, "13-records");
    }
}
