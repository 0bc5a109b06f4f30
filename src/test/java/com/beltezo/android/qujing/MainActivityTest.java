/*
 * Tests that MainActivity, once started, asks the backend about a logged-in rider's new messages,
 * feedback replies and ad-block flag, and records each in the static Session flags. A rider with
 * nothing new has a preset message flag cleared and no feedback flag set.
 */
package com.beltezo.android.qujing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.ui.activity.MainActivity;

import org.junit.Test;

import backend.Feedbacks;
import backend.Riders;

public class MainActivityTest extends AppTestBase {

    @Test
    public void aLoggedInRiderHearsOfNewMessagesRepliesAndTheAdBlock() {
        Riders.Rider rider = login("13800000001");
        rider.adBlack = true;
        backend.messages.send(rider.id, "通知", "线路调整");
        Feedbacks.Feedback feedback = backend.feedbacks.add(rider.id, "车太挤", new java.util.ArrayList<>());
        backend.feedbacks.reply(feedback, "已加开班次");

        MainActivity main = start(MainActivity.class);
        waitUntil(() -> Session.hasNewMessage && Session.hasNewFeekMessage && Session.isAdBlackList);
        screenshot(main, "main");
    }

    @Test
    public void aRiderWithNothingNewSeesNoDots() {
        login("13800000002");
        // Set by hand so the wait below proves that the startup check clears it.
        Session.hasNewMessage = true;
        start(MainActivity.class);
        waitUntil(() -> !Session.hasNewMessage);
        assertFalse(Session.hasNewFeekMessage);
    }
}
