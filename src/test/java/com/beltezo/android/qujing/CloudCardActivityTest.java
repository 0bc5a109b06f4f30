/*
 * Checks the ride code screen against the test backend: the QR code it shows is read back with
 * ZXing, and the screen shows the wallet or staff card details, low-balance and offline dialogs,
 * and the dialog for each ride that the backend's reader charges and reports through push. open()
 * builds a new screen on each call and keeps its controller in opened, so close() destroys every
 * screen a test opened; card always points at the newest.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.qujing.ui.activity.ChargeWebviewActivity;
import com.beltezo.android.qujing.ui.activity.CloudCardActivity;
import com.beltezo.jpushlibrary.jpush.JpushUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Cards;
import backend.Riders;
import backend.Wallets;

public class CloudCardActivityTest extends AppTestBase {

    private CloudCardActivity card;
    private final List<ActivityController<CloudCardActivity>> opened = new ArrayList<>();

    /**
     * Only cardType 1 sets isCloudCard; the staff card test opens type 201.
     */
    private void open(int cardType) {
        opened.add(Robolectric.buildActivity(CloudCardActivity.class,
                new Intent().putExtra("cardType", cardType).putExtra("isCloudCard", cardType == 1)).setup());
        card = opened.get(opened.size() - 1).get();
    }

    /** Closes the screens, which stop fetching codes and hearing ride results. */
    @After
    public void close() {
        opened.forEach(screen -> screen.pause().stop().destroy());
    }

    /**
     * Takes any view tree, so dialog windows can be read as well as the screen.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(card.getWindow().getDecorView(), id);
    }

    private boolean shows(int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The ride code on screen, read as a bus's reader reads a clean code. */
    private String code() throws Exception {
        ImageView qr = card.findViewById(R.id.qr_image);
        // The code arrives asynchronously; the image must be both drawn and visible before it is
        // read.
        waitUntil(() -> qr.getDrawable() != null && qr.getVisibility() == View.VISIBLE);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, unrotated, so it is decoded
        // directly from the pixels.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** The code the screen fetches after a ride, once it differs from the one before. */
    private String nextCode(String before) {
        String[] now = new String[1];
        waitUntil(() -> {
            try {
                // A failed decode, while the code is hidden or being replaced, counts as not yet,
                // so polling goes on until the code differs or waitUntil times out.
                now[0] = code();
                return !before.equals(now[0]);
            } catch (Exception e) {
                return false;
            }
        });
        return now[0];
    }

    /** The dialog the screen shows last, once its title reads title. */
    private Dialog dialog(int title) {
        // The screen may show several dialogs in turn; waiting on the title picks the one
        // expected, compared against the resource string.
        waitUntil(() -> lastDialog() != null && lastDialog().isShowing() && card.getString(title).equals(text(lastDialog().getWindow().getDecorView(), R.id.title)));
        return lastDialog();
    }

    @Test
    public void theOrdinaryCardShowsItsCodeAndWalletAndRefreshesOnTap() throws Exception {
        Riders.Rider rider = login("13900000071");
        Wallets.Wallet wallet = backend.wallets.open(rider.id, "张三", "530300000071");
        wallet.amount = 12.5;
        wallet.transferingAmount = 3;
        wallet.vouchers.add(1.0);
        open(1);
        String first = code();
        // The code begins with "QJ", then the card type, then the rider id: "QJ1" plus the id
        // here, "QJ201" plus the id for the staff card.
        assertTrue(first.startsWith("QJ1" + rider.id));
        // Amounts show two decimals: 12.5 becomes ¥12.50, and the 3 being withdrawn becomes ¥3.00.
        waitUntil(() -> "¥12.50".equals(text(R.id.balance)) && shows(R.id.chengche_img));
        assertEquals("张三", text(R.id.user_name));
        assertEquals("NO.530300000071", text(R.id.card_number));
        assertEquals("提现中 ¥3.00", text(R.id.tixian_tv));
        screenshot(card, "ride_code");

        // A tap within 3 s of the last code does nothing; a later one fetches a fresh code.
        waitUntil(() -> {
            // Each waitUntil round advances the looper clock by 20 ms, so taps keep coming until
            // the refresh interval has passed and a new code is shown.
            click(card.findViewById(R.id.qr_image));
            try {
                return !first.equals(code());
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("已刷新", text(R.id.qr_scan_text));

        // Without a network the card shows the name and number it keeps.
        shadowOf(card.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        System.setProperty(HttpConnectRest_.SERVER_PROPERTY, "http://127.0.0.1:1/");
        try {
            // A second screen opens; card now refers to it, while the first stays in opened to be
            // destroyed.
            open(1);
            waitUntil(() -> shows(R.id.no_net_ll));
        } finally {
            System.setProperty(HttpConnectRest_.SERVER_PROPERTY, backend.url());
        }
        assertEquals("张三", text(R.id.user_name));
        assertEquals("NO.530300000071", text(R.id.card_number));
        // The balance keeps its loading text because the wallet request failed.
        assertEquals("加载中", text(R.id.balance));
        dialog(R.string.network_connect_erro);
    }

    @Test
    public void theStaffCardShowsItsHolder() throws Exception {
        Riders.Rider rider = login("13900000062");
        Cards.Employee staff = backend.cards.employee(rider);
        staff.status = 1;
        staff.name = "王芳";
        staff.no = "JJ0062";
        staff.rideCount = 3;
        staff.expireDate = "2027-12-31";
        staff.photoUrl = backend.url() + "files/card.png";
        open(201);
        assertTrue(code().startsWith("QJ201" + rider.id));
        // Name and number are joined with one space.
        waitUntil(() -> "王芳 JJ0062".equals(text(R.id.et_name)));
        assertEquals("乘车次数: 3", text(R.id.et_count));
        assertEquals("有效期至：2027-12-31", text(R.id.tv_expire_date));
        assertEquals("交建集团职工电子卡", text(R.id.card_name));
    }

    @Test
    public void tooLowABalanceForAFareLeadsToRecharge() {
        Riders.Rider rider = login("13900000073");
        // A balance of 1 is below the 2.00 fare charged in the ride test, so the screen shows the
        // low-balance view.
        backend.wallets.open(rider.id, "赵六", "530300000073").amount = 1;
        open(1);
        waitUntil(() -> shows(R.id.no_money_ll));
        Dialog low = dialog(R.string.money_less);
        screenshot(low.getWindow().getDecorView(), "low_balance");
        // The dialog's submit button leads to the recharge screen.
        click(low.findViewById(R.id.submitBtn));
        assertEquals(ChargeWebviewActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReaderChargesTheRideAndThePhoneShowsTheResult() throws Exception {
        Riders.Rider rider = login("13900000074");
        Wallets.Wallet wallet = backend.wallets.open(rider.id, "钱七", "530300000074");
        wallet.amount = 10;
        wallet.vouchers.add(0.5);
        open(1);
        // Registering the mobile as push alias lets the backend's push reach this device, where
        // the receiver turns it into the local broadcast the screen hears.
        JpushUtil.setJpushTag(card, rider.mobile);
        String code = code();
        // Reading charges the ride: fare 2.00 minus voucher 0.50 leaves 1.50 to pay, so the wallet
        // goes from 10 to 8.5 and one detail with tag 1 records -1.5.
        backend.cards.read(code);
        Dialog paid = dialog(R.string.ticket_pay_success);
        assertEquals("公交折后费用： 2.00元", text(paid.getWindow().getDecorView(), R.id.base_price));
        assertEquals("公交优惠券： -0.50元", text(paid.getWindow().getDecorView(), R.id.voucher_amount));
        assertEquals("云卡实际支付： 1.50元", text(paid.getWindow().getDecorView(), R.id.subTitle));
        screenshot(paid.getWindow().getDecorView(), "ride_paid");
        assertEquals(8.5, wallet.amount, 0.001);
        assertEquals(1, wallet.details.get(0).tag);
        assertEquals(-1.5, wallet.details.get(0).addAmount, 0.001);
        // Back closes the dialog before the next read.
        paid.onBackPressed();

        // Reading the same code again is refused: a code pays for one ride only.
        backend.cards.read(code);
        dialog(R.string.qr_code_not_work);

        // After a paid ride the screen fetches a fresh code; the next ride shows its own amounts.
        String second = nextCode(code);
        backend.cards.read(second);
        paid = dialog(R.string.ticket_pay_success);
        assertEquals("公交优惠券： -0.00元", text(paid.getWindow().getDecorView(), R.id.voucher_amount));
        assertEquals("云卡实际支付： 2.00元", text(paid.getWindow().getDecorView(), R.id.subTitle));

        // A reader charging the code after that finds too little.
        wallet.amount = 1;
        backend.cards.read(nextCode(second));
        dialog(R.string.ticket_pay_error);
        assertEquals(2, wallet.details.size());

        // The submit button of the earlier success dialog finishes the card screen.
        click(paid.findViewById(R.id.submitBtn));
        assertTrue(card.isFinishing());
    }

    private static long timers() {
        // Counts live threads with the default java.util.Timer name "Timer-N".
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void aRidePaidWhileTheScreenIsAwayLeavesNoTimerRunningAfterIt() throws Exception {
        Riders.Rider rider = login("13900000075");
        backend.wallets.open(rider.id, "孙八", "530300000075").amount = 10;
        // The count is taken before opening, so timers left by other tests do not matter.
        long before = timers();
        open(1);
        JpushUtil.setJpushTag(card, rider.mobile);
        String code = code();
        // Pausing before the ride makes the result arrive while the screen is away; after it is
        // destroyed, the number of timer threads must fall back to the count from before.
        opened.get(0).pause();
        backend.cards.read(code);
        dialog(R.string.ticket_pay_success);
        opened.remove(0).stop().destroy();
        waitUntil(() -> timers() <= before);
    }
}
