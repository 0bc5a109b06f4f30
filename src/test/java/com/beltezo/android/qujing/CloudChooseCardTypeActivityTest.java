/*
 * Drives the card-type chooser through Robolectric against the test backend. Each test logs a
 * rider in and builds the chooser. It waits until the list rows' name and state labels read an
 * expected string, then taps rows and checks which screen each tap starts. The choose and list
 * fields must be set before cards, shown or tap run, since those helpers read them. The cases are
 * a rider with no wallet, then the same rider with an open wallet and a staff card under review, a
 * tap during a refetch, and a rider off the staff roster.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.beltezo.android.qujing.ui.activity.CloudCardActivity;
import com.beltezo.android.qujing.ui.activity.CloudChooseCardTypeActivity;
import com.beltezo.android.qujing.ui.activity.CloudOpenWebActivity;
import com.beltezo.android.qujing.ui.activity.FaceOpenActivity;
import com.beltezo.android.qujing.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Riders;

public class CloudChooseCardTypeActivityTest extends AppTestBase {

    private CloudChooseCardTypeActivity choose;
    private ListView list;

    /** The cards' names and states as the list shows them, once the wallet's state is in. */
    private String cards(String expected) {
        // The wait is the check here: callers ignore the returned string and rely on waitUntil to
        // hold until the rows read exactly as expected.
        waitUntil(() -> expected.equals(shown()));
        return shown();
    }

    private String shown() {
        StringBuilder shown = new StringBuilder();
        // Each laid-out row adds "name:state " with a trailing space, so two rows give "A:开通 B:开通
        // " and the expected strings must end in a space.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.card_name)).getText()).append(':')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.open_cloud_card)).getText()).append(' ');
        }
        return shown.toString();
    }

    private Intent tap(int position) {
        // The row view, its position and its id are all passed as position. getNextStartedActivity
        // removes the intent it returns, so each tap sees only what it started itself, or null if
        // it started nothing.
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(choose).getNextStartedActivity();
    }

    @Test
    public void theMainScreenLeadsToTheCardsAndEachCardToItsPage() {
        Riders.Rider rider = login("13900000061");
        MainActivity main = start(MainActivity.class);
        main.saoma();
        // saoma starts the chooser asynchronously, so the test waits with peek, which leaves the
        // intent queued for the assert below.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CloudChooseCardTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh chooser is built rather than launched from that intent, and its controller is
        // kept so pause and resume can make it fetch again later.
        ActivityController<CloudChooseCardTypeActivity> controller = Robolectric.buildActivity(CloudChooseCardTypeActivity.class).setup();
        choose = controller.get();
        list = choose.findViewById(R.id.card_listview);
        // With no wallet open and no staff card bound, both cards show 开通.
        cards("曲靖电子公交普通卡:开通 交建集团职工电子卡:开通 ");
        // Waits for the second row's background image so the screenshot includes it.
        waitUntil(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.card_list_bg)).getDrawable() != null);
        screenshot(choose, "choose_card");
        Intent open = tap(0);
        // Started with the intent from the tap, so the page receives the "url" extra and loads it.
        CloudOpenWebActivity page = Robolectric.buildActivity(CloudOpenWebActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals(open.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The rider's details and the location go to the card's own pages only.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://elsewhere.example/");
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebViewClient().onPageFinished(web, open.getStringExtra("url"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("getHttpInfo.apply(window,[\"1.0.0\",\"" + rider.id + "\""));
        assertFalse(IntegralCenterWebActivityTest.locates(web, "https://elsewhere.example/"));
        // The allowed origin is rebuilt from the card URL as https, its host and a slash.
        assertTrue(IntegralCenterWebActivityTest.locates(web, "https://" + Uri.parse(open.getStringExtra("url")).getHost() + "/"));
        // While the staff card is unbound, tapping it leads to the face check.
        assertEquals(FaceOpenActivity.class.getName(), tap(1).getComponent().getClassName());

        // These backend changes only reach the screen on its next fetch, which pause and resume
        // trigger.
        backend.wallets.open(rider.id, "李明", "530300000061");
        backend.cards.employee(rider).status = 2;
        controller.pause().resume();
        cards("曲靖电子公交普通卡:查看乘车码 交建集团职工电子卡:审核中 ");
        // A card under review starts nothing; the tap only shows the toast 审核中.
        tap(1);
        assertEquals("审核中", lastToast());
        Intent card = tap(0);
        assertEquals(CloudCardActivity.class.getName(), card.getComponent().getClassName());
        // The ordinary card opens the card screen with cardType 1, and the chooser finishes behind
        // it.
        assertEquals(1, card.getIntExtra("cardType", 0));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void aTapWhileTheListIsFetchedAgainOpensTheCardShown() {
        // Moves the third backend card type to the front. The finally block moves the front one to
        // the end, so [a,b,c] becomes [c,a,b] and then [a,b,c] again, which restores the order for
        // a three-entry list.
        JSONArray types = backend.content.getJSONArray("cardTypes");
        types.add(0, types.remove(2));
        try {
            login("13900000068");
            ActivityController<CloudChooseCardTypeActivity> controller = Robolectric.buildActivity(CloudChooseCardTypeActivity.class).setup();
            choose = controller.get();
            list = choose.findViewById(R.id.card_listview);
            cards("曲靖电子公交普通卡:开通 ");
            // Cleared so the loop below sees only requests made after the resume.
            backend.lastRequests.clear();
            controller.pause().resume();
            // The list comes back and the rider taps before the cards' states do.
            for (long end = System.currentTimeMillis() + 10000; !backend.lastRequests.containsKey("PassengerEmployeeGet")
                    && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Even with no state loaded yet, the row shown opens the web page.
            assertEquals(CloudOpenWebActivity.class.getName(), tap(0).getComponent().getClassName());
        } finally {
            types.add(types.remove(0));
        }
    }

    @Test
    public void aRiderOffTheStaffRosterHasOnlyTheOrdinaryCard() {
        login("13900000069");
        list = start(CloudChooseCardTypeActivity.class).findViewById(R.id.card_listview);
        // A rider off the roster gets one row only, with no staff card.
        cards("曲靖电子公交普通卡:开通 ");
    }
}
