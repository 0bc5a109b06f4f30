/*
 * Exercises the cloud card wallet through CloudCardActivity and the screens it opens, with backend
 * wallet data set up for each rider by wallet(). Each call to card() builds a card screen with
 * cardType 1 and isCloudCard true. It records the controller in opened and waits until the screen
 * shows a balance and either a code or the no-money view. close() tears every recorded screen down
 * after each test. The tests cover paged ride and recharge records with pull and push, withdrawing
 * one recharge, closing the account with and without money left, and closing with an expired
 * deposit.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.db.dao.CloudCardDao;
import com.beltezo.android.qujing.ui.activity.CloudCardActivity;
import com.beltezo.android.qujing.ui.activity.CloudXiaohuSuccessActivity;
import com.beltezo.android.qujing.ui.dialog.CloudNoTixianDialog;
import com.beltezo.android.qujing.ui.dialog.CloudXiaohuDialog;
import com.beltezo.android.qujing.ui.fragment.ChargeChongzhiFragment;
import com.beltezo.android.qujing.ui.fragment.CloudXiaofeiFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Riders;
import backend.Wallets;

/** The wallet behind the card screen: records, withdrawing a recharge, closing the card account. */
public class CloudWalletTest extends AppTestBase {

    /**
     * Holds every card screen a test built, including several per test, so close() can destroy
     * each one.
     */
    private final List<ActivityController<CloudCardActivity>> opened = new ArrayList<>();

    /** Closes the card screens, which keep fetching codes while open. */
    @After
    public void close() {
        // Steps each screen through pause, stop and destroy in lifecycle order.
        opened.forEach(screen -> screen.pause().stop().destroy());
    }

    /** The ordinary card's screen of a rider whose wallet is open, once it shows the wallet. */
    private CloudCardActivity card(Wallets.Wallet wallet) {
        opened.add(Robolectric.buildActivity(CloudCardActivity.class,
                new Intent().putExtra("cardType", 1).putExtra("isCloudCard", true)).setup());
        CloudCardActivity card = opened.get(opened.size() - 1).get();
        // Either the code image or the no-money view counts as loaded, so both wallets with a
        // balance and empty wallets such as 13900000083 get through the wait.
        waitUntil(() -> text(card, R.id.balance).startsWith("¥") && (((ImageView) card.findViewById(R.id.qr_image)).getDrawable() != null
                || card.findViewById(R.id.no_money_ll).getVisibility() == View.VISIBLE));
        return card;
    }

    private static Wallets.Wallet wallet(String mobile, double... recharges) {
        Riders.Rider rider = login(mobile);
        // Logs the rider in first, so the new wallet belongs to the current rider, with id number
        // "5303" plus the mobile.
        Wallets.Wallet wallet = backend.wallets.open(rider.id, "李四", "5303" + mobile);
        for (double amount : recharges) {
            // Order numbers are the mobile plus the current order count, e.g. recharges 10 and 5
            // for 13900000082 become 139000000820 and 139000000821. paid credits each one, which
            // is why that wallet later shows 15.00.
            Wallets.Order order = new Wallets.Order(mobile + wallet.orders.size(), amount);
            wallet.orders.add(order);
            backend.wallets.paid(order.number);
        }
        return wallet;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger's drag over the refresh layout by dy, from the list's end when pushing up. */
    private static void drag(View layout, float dy) {
        // The layout's first child must be a ScrollView with content. It is scrolled to its bottom
        // for a push up (dy below zero), so loading more can trigger, and to its top for a pull
        // down.
        ScrollView scroll = (ScrollView) ((ViewGroup) layout).getChildAt(0);
        scroll.scrollTo(0, dy < 0 ? scroll.getChildAt(0).getHeight() : 0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 200, then move and up at 200 plus dy, all with one timestamp; a push of
            // -300 ends at y -100.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, action == MotionEvent.ACTION_DOWN ? 200 : 200 + dy, 0));
        }
    }

    @Test
    public void theRecordsListConsumptionsAndRechargesTenAPage() {
        Wallets.Wallet wallet = wallet("13900000081", 50);
        for (int i = 1; i <= 12; i++) {
            // Twelve rides of -2 with tag 1. The second time field becomes "08:0" plus i modulo
            // 10, so ride 12 gets 08:02 and ride 10 gets 08:00.
            wallet.details.add(new Wallets.Detail("2026-12-01 08:" + (10 + i), "2026-12-01 08:0" + i % 10, "公交乘车 " + i, -2, 1));
        }
        CloudCardActivity card = card(wallet);
        click(card.findViewById(R.id.mingxi_ll));
        Activity records = next(card);
        View rides = null, money = null;
        // Both record pages' fragments are found by type up front; the recharge page already has a
        // view before its tab is clicked.
        for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (page instanceof CloudXiaofeiFragment) rides = page.getView();
            if (page instanceof ChargeChongzhiFragment) money = page.getView();
        }
        ListView rideList = rides.findViewById(R.id.bus_listview);
        // Ten of the twelve rides fill the first page, newest first, and each row shows the second
        // time field as its ride time.
        waitUntil(() -> rideList.getChildCount() == 10);
        assertEquals("公交乘车 12", text(rideList.getChildAt(0), R.id.xiaofei_content));
        assertEquals("乘车时间:2026-12-01 08:02", text(rideList.getChildAt(0), R.id.xiaofei_date));
        assertEquals("-2.00", text(rideList.getChildAt(0), R.id.xiaofei_money));
        screenshot(records, "records");

        // A page the server refuses is asked for again on the next push.
        String rider = BusSharePre.getUserId();
        // With an unknown user id the server refuses the next page with 用户未登录; restoring the id
        // lets the following push fetch the same page again.
        BusSharePre.setUserId("gone");
        drag(rides.findViewById(R.id.smartLayout), -300);
        waitUntil(() -> "用户未登录".equals(lastToast()));
        BusSharePre.setUserId(rider);
        drag(rides.findViewById(R.id.smartLayout), -300);
        // The second page adds rides 2 and 1, so the oldest is last at index 11.
        waitUntil(() -> rideList.getChildCount() == 12);
        assertEquals("公交乘车 1", text(rideList.getChildAt(11), R.id.xiaofei_content));
        drag(rides.findViewById(R.id.smartLayout), -300);
        // A pull down reloads from the first page, so the list drops back to ten rows.
        drag(rides.findViewById(R.id.smartLayout), 300);
        waitUntil(() -> rideList.getChildCount() == 10);

        click(records.findViewById(R.id.chongzhi_tv));
        ListView moneyList = money.findViewById(R.id.bus_listview);
        waitUntil(() -> moneyList.getChildCount() == 1);
        assertEquals("充值", text(moneyList.getChildAt(0), R.id.chongzhi_content));
        // The recharge of 50 shows one decimal place, unlike the rides' two.
        assertEquals("+50.0", text(moneyList.getChildAt(0), R.id.chongzhi_money));
        assertEquals(View.GONE, money.findViewById(R.id.nodata_rl).getVisibility());

        // A refused pull keeps the rows, and the next pull asks again.
        ShadowToast.reset();
        BusSharePre.setUserId("gone");
        drag(money.findViewById(R.id.smartLayout), 300);
        waitUntil(() -> "用户未登录".equals(lastToast()));
        assertEquals(1, moneyList.getAdapter().getCount());
        BusSharePre.setUserId(rider);

        // A rider with no records sees the empty views.
        wallet.details.clear();
        drag(rides.findViewById(R.id.smartLayout), 300);
        drag(money.findViewById(R.id.smartLayout), 300);
        View empty = rides.findViewById(R.id.nodata_rl), none = money.findViewById(R.id.nodata_rl);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE && none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRechargeIsWithdrawnWhileTheCardHoldsMoney() {
        Wallets.Wallet wallet = wallet("13900000082", 10, 5);
        CloudCardActivity card = card(wallet);
        click(card.findViewById(R.id.tixian_ll));
        Activity withdraw = next(card);
        ListView list = withdraw.findViewById(R.id.mylistview);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("15.00", text(withdraw, R.id.balance_tv));
        // Selects row 0, the recharge of 10, as the balance and transfer figures below confirm.
        list.performItemClick(list.getChildAt(0), 0, 0);
        screenshot(withdraw, "withdraw");
        click(withdraw.findViewById(R.id.tixian_btn));
        waitUntil(withdraw::isFinishing);
        Activity done = next(withdraw);
        assertEquals(View.VISIBLE, done.findViewById(R.id.finish_ll).getVisibility());
        // Withdrawing moves 10 out of the balance into the transfer amount and appends a third
        // detail of -10 with tag 3 after the two recharges.
        assertEquals(5, wallet.amount, 0.001);
        assertEquals(10, wallet.transferingAmount, 0.001);
        assertEquals(-10, wallet.details.get(2).addAmount, 0.001);
        assertEquals(3, wallet.details.get(2).tag);

        // A wallet with no recharges gets the no-withdraw dialog instead of the withdraw screen.
        Wallets.Wallet empty = wallet("13900000083");
        click(card(empty).findViewById(R.id.tixian_ll));
        assertTrue(lastDialog() instanceof CloudNoTixianDialog && lastDialog().isShowing());
    }

    @Test
    public void closingIsRefusedWhileMoneyIsLeftAndElseRemovesTheCachedCard() throws Exception {
        CloudCardActivity card = card(wallet("13900000084", 3));
        click(card.findViewById(R.id.xiaohu_ll));
        assertTrue(lastDialog() instanceof CloudXiaohuDialog);
        // With 3 left on the card, the closing dialog appears without its confirm button.
        assertFalse(lastDialog().findViewById(R.id.do_it).isShown());
        Wallets.Wallet pending = wallet("13900000085");
        // A zero balance with 3 still in transfer gets the no-withdraw dialog instead of the
        // closing dialog.
        pending.transferingAmount = 3;
        click(card(pending).findViewById(R.id.xiaohu_ll));
        assertTrue(lastDialog() instanceof CloudNoTixianDialog);

        Wallets.Wallet wallet = wallet("13900000086");
        card = card(wallet);
        // Showing the card screen caches one card for the rider; a confirmed close sets the wallet
        // closed and removes that cached card.
        assertEquals(1, new CloudCardDao(card).findAll(BusSharePre.getUserId()).size());
        click(card.findViewById(R.id.xiaohu_ll));
        click(lastDialog().findViewById(R.id.do_it));
        waitUntil(card::isFinishing);
        assertEquals(CloudXiaohuSuccessActivity.class, next(card).getClass());
        assertFalse(wallet.open);
        assertEquals(0, new CloudCardDao(card).findAll(BusSharePre.getUserId()).size());
    }

    @Test
    public void anExpiredDepositNeedsBankDetailsAndThenShowsProcessing() {
        Wallets.Wallet wallet = wallet("13900000087");
        wallet.deposit = 20;
        // Backdates the opening by 400 days. The L keeps the product in long, since 400 × 24 ×
        // 3600 × 1000 = 34,560,000,000 is beyond int range.
        wallet.openedAt -= 400L * 24 * 3600 * 1000;
        CloudCardActivity card = card(wallet);
        click(card.findViewById(R.id.xiaohu_ll));
        click(lastDialog().findViewById(R.id.do_it));
        waitUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
        Activity form = next(card);
        ((TextView) form.findViewById(R.id.name_et)).setText("李四");
        click(form.findViewById(R.id.xiaohu_button));
        // The form refuses submission without a bank name.
        assertEquals("请输入开户银行", lastToast());
        ((TextView) form.findViewById(R.id.bank_name_et)).setText("曲靖银行");
        ((TextView) form.findViewById(R.id.bank_num_et)).setText("6217000000000087");
        click(form.findViewById(R.id.xiaohu_button));
        waitUntil(form::isFinishing);
        Activity processing = next(form);
        // The status is filled in after a fetch, so the test waits for non-empty text before
        // reading it.
        waitUntil(() -> text(processing, R.id.status_tv).length() > 0);
        assertEquals("销户处理中", text(processing, R.id.status_tv));
        assertEquals("20.00元", text(processing, R.id.yajin));
        assertEquals("6217000000000087", text(processing, R.id.bank_num));
        screenshot(processing, "closing_processing");
    }
}
