/*
 * Drives IapVerification through the game's entry point, verifyIapPurchase, and checks each
 * order's verify state against the requests StandInServer has logged. The asserts use the states
 * as 1 while waiting, 2 paid, 3 not paid and 0 unknown. The shared server's static paid and
 * pending flags choose its answer. After each test the flags and IapConfig.verifyTimeout are
 * reset, the activity is destroyed and SyncTimer.stop ends the sync timer, so nothing carries into
 * the next test. The requests helper decodes each signed body to match it to an order, and waitFor
 * and idle advance the main looper while real time passes.
 */
package com.ralvalor.unity.iap.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.config.IapConfig;
import com.ralvalor.unity.game.androidsupport.UnityActivity;
import holders.ManagerHolder;
import purchase.sync.PurchaseRecord;
import purchase.sync.SyncTimer;
import standin.Request;
import standin.StandInServer;

/**
 * Purchase verification as the game calls it, after UnityActivity has started it
 * (AndroidWithUnity.onCreate -> IapVerification.init), against the stand-in billing service.
 */
@RunWith(RobolectricTestRunner.class)
public class IapVerificationTest {
    /**
     * One instance serves every test, and each order id holds a random UUID, so states left by
     * earlier tests do not match later lookups.
     */
    private static final IapVerification IAP = IapVerification.getInstance();
    private static StandInServer server;
    private ActivityController<UnityActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        // The class never clears this server's log, so every lookup filters by order id or token
        // instead of counting all requests.
        server = StandInServer.shared();
    }

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(UnityActivity.class).create().start().resume();
    }

    @After
    public void stopActivity() throws InterruptedException {
        // The static flags and the timeout are put back here, with 12000 ms as the restored
        // timeout, so one test's settings cannot steer the next test's orders.
        StandInServer.paid = false;
        StandInServer.pending = false;
        IapConfig.verifyTimeout = 12000L;
        controller.pause().stop().destroy();
        SyncTimer.stop();
    }

    @Test
    public void orderIsSubmittedPolledWithItsTokenAndEndsUnpaid() throws Exception {
        // Right after the call, before any answer has arrived, the order is already in state 1 and
        // stored by ManagerHolder.
        String orderId = verify();
        assertEquals(1, IAP.getIapVerifyState(orderId));
        assertTrue(ManagerHolder.instance.hasOrder(orderId));

        // With neither flag set the server ends the order unpaid, giving state 3. The first result
        // poll must carry a non-empty requestToken.
        waitFor(() -> IAP.getIapVerifyState(orderId) != 1, 10_000);
        assertEquals(3, IAP.getIapVerifyState(orderId));
        assertEquals(3, IAP.isTruePay(orderId));
        assertFalse(requests(orderId, "/iap/purchase/google/submit").isEmpty());
        List<JSONObject> polls = requests(orderId, "/iap/purchase/google/result");
        assertFalse(polls.isEmpty());
        assertFalse(polls.get(0).optString("requestToken").isEmpty());
    }

    @Test
    public void paidOrderIsTruePay() throws Exception {
        StandInServer.paid = true;
        String orderId = verify();
        waitFor(() -> IAP.getIapVerifyState(orderId) != 1, 10_000);
        assertEquals(2, IAP.getIapVerifyState(orderId));
        assertEquals(2, IAP.isTruePay(orderId));
    }

    @Test
    public void pendingOrderIsPolledUntilTheTimeout() throws Exception {
        StandInServer.pending = true;
        // The timeout is set before verify so that this order uses it. 8000 ms leaves room for the
        // two or more result polls asserted below.
        IapConfig.verifyTimeout = 8000L;
        String orderId = verify();
        // Still pending after the first poll: polled again 3 s later, until the timeout ends it.
        waitFor(() -> !requests(orderId, "/iap/purchase/google/result").isEmpty(), 6_000);
        // The server answers pending, so the order is still in state 1 after its first poll.
        assertEquals(1, IAP.getIapVerifyState(orderId));
        waitFor(() -> IAP.getIapVerifyState(orderId) != 1, 10_000);
        assertTrue(requests(orderId, "/iap/purchase/google/result").size() >= 2);
        assertEquals(3, IAP.getIapVerifyState(orderId));
        assertEquals(3, IAP.isTruePay(orderId));
    }

    @Test
    public void orderWithoutIdIsNeitherTrackedNorSubmitted() throws Exception {
        String token = UUID.randomUUID().toString();
        // Without an orderId the purchase can only be matched by its token. No submit request may
        // carry that token, and both null and empty ids report state 0.
        IAP.verifyIapPurchase("{\"productId\":\"gems_100\",\"purchaseToken\":\"" + token
                + "\",\"purchaseTime\":1}", "sig", SKU);
        // This waits 1.5 s of looper and real time, so a submit, had one been made, would already
        // be in the server log.
        idle(1500);
        assertTrue(requests(token, "/iap/purchase/google/submit").isEmpty());
        assertEquals(0, IAP.getIapVerifyState(null));
        assertEquals(0, IAP.isTruePay(""));
    }

    @Test
    public void storedPendingOrdersAreResubmittedAfterRestart() throws Exception {
        // Two orders an earlier run stored and never had verified (the oldest come first).
        String first = pendingOrder(1L);
        // Times 1 and 2 make these rows older than any order verify() stores, since those use the
        // current time.
        String second = pendingOrder(2L);
        // The 40 s bound leaves time for the sync timer to reach both stored orders after the
        // activity has started.
        waitFor(() -> !requests(second, "/iap/purchase/google/submit").isEmpty(), 40_000);
        assertFalse(requests(first, "/iap/purchase/google/submit").isEmpty());
        // isUnverified only compares against the single oldest unverified row, so both checks
        // failing means neither order is still the oldest pending one.
        waitFor(() -> !isUnverified(second), 10_000);
        assertFalse(isUnverified(first));
    }

    private static final String SKU = "{\"productId\":\"gems_100\",\"type\":\"inapp\",\"price\":\"$0.99\","
            + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}";

    /** The game's call for a new purchase; returns its order id. */
    private static String verify() {
        // A GPA. prefix plus a random UUID gives each call its own order id. purchaseTime is now,
        // so these rows are newer than pendingOrder's.
        String orderId = "GPA." + UUID.randomUUID();
        IAP.verifyIapPurchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"gems_100\",\"purchaseToken\":\""
                + UUID.randomUUID() + "\",\"purchaseTime\":" + System.currentTimeMillis() + "}", "sig", SKU);
        return orderId;
    }

    private static String pendingOrder(long time) {
        PurchaseRecord record = new PurchaseRecord();
        record.productType = "inapp";
        record.productId = "gems_100";
        record.orderId = "GPA." + UUID.randomUUID();
        record.purchaseToken = UUID.randomUUID().toString();
        record.purchaseTime = time;
        // The true return of insertOrder is asserted, so a failed store stops the test here rather
        // than surfacing as a timeout in the later wait.
        assertTrue(ManagerHolder.instance.insertOrder(record.orderId, time, record));
        return record.orderId;
    }

    /** The oldest stored order not yet verified is this one (stored orders of this class are the oldest). */
    private static boolean isUnverified(String orderId) {
        JSONObject row = ManagerHolder.instance.getUnverifiedOrder();
        // A null row means no unverified order is left. Otherwise the row's __orderid field is
        // compared with the given id.
        return row != null && orderId.equals(row.optString("__orderid"));
    }

    /** The signed bodies of the requests for this order (id or purchase token) to this path. */
    private static List<JSONObject> requests(String orderId, String path) {
        List<JSONObject> found = new ArrayList<>();
        for (Request request : server.requests()) {
            if (!request.path.equals(path)) {
                continue;
            }
            try {
                // Each request body is JSON whose sign field holds the real body as Base64 without
                // line breaks. Decoding it gives the JSON that carries orderId and purchaseToken.
                String sign = new JSONObject(request.text()).getString("sign");
                JSONObject body = new JSONObject(new String(Base64.decode(sign, Base64.NO_WRAP), "UTF-8"));
                // Matching either field lets one helper find requests keyed by order id as well as
                // those keyed only by token, as in the test for an order without an id.
                if (orderId.equals(body.optString("orderId")) || orderId.equals(body.optString("purchaseToken"))) {
                    found.add(body);
                }
            } catch (Exception e) {
                // A body that cannot be parsed fails the test, showing the request, instead of
                // being skipped silently.
                throw new AssertionError(request + ": " + e, e);
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is still false, so a condition that
            // already holds returns at once.
            assertTrue("timed out", System.currentTimeMillis() < until);
            idle(100);
        }
    }

    private static void idle(long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        do {
            // The main looper runs only when advanced. Each step advances it 50 ms and then sleeps
            // 50 ms of real time so that network threads can make progress. The do-while form
            // makes even a short wait take at least one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < until);
    }
}
