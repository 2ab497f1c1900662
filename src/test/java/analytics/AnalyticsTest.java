/*
 * Drives the analytics SDK through the AndroidWithUnity bridge of a Robolectric UnityActivity and
 * checks what reaches StandInServer under /track/app/catcookingbar. Each test tracks events or
 * user properties, waits on the uploader's executor until the rows are saved, then forces a send
 * with sendData(1) and parses the upload body and its JSON payload. The server, AnalyticsUploader,
 * AppSession, DataAgent and SystemProps are shared by the whole process, so tests that change
 * rules, limits, the app id or upload failure restore them in finally blocks.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.ralvalor.unity.game.androidsupport.AndroidWithUnity;
import com.ralvalor.unity.game.androidsupport.GameApplication;
import com.ralvalor.unity.game.androidsupport.UnityActivity;
import com.zenratra.sdk.dataacqu.SystemProps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics2.AnalyticsUploader;
import analytics2.DataDbHelper;
import app.core.SdkHelper;
import app.core.TimeManager;
import rules.RuleParser;
import standin.Request;
import standin.StandInServer;
import purchase.sync.SyncTimer;

/**
 * The analytics path as the game drives it: AndroidWithUnity's calls store rows in the event store,
 * and the V5 upload brings them to the stand-in tracker. The uploader's timer is stopped before
 * each test, so a test decides when a send happens.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Stops SyncTimer after each test so its runs do not carry on into the next test's activity.
     */
    @After
    public void stopSyncTimer() throws InterruptedException {
        SyncTimer.stop();
    }
    /** The V5 upload body: appId tail#platform#seconds#count::last success md::md#data. */
    private static final Pattern BODY = Pattern.compile("ingbar#1#\\d+#(\\d+)::(\\w+)::(([0-9a-f]{32})#(.+))", Pattern.DOTALL);

    /**
     * One server for the whole class; its request log is cleared in startGame, so uploads() sees
     * only the current test's requests.
     */
    private static StandInServer server;
    private AndroidWithUnity bridge;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @AfterClass
    public static void restartTimer() {
        // Calls uploadPending once after all tests, because startGame cancelled the uploader's
        // timer before each one.
        AnalyticsUploader.getInstance().uploadPending();
    }

    @Before
    public void startGame() {
        AnalyticsUploader uploader = AnalyticsUploader.getInstance();
        // The timer can be null if it was never started; cancelling it keeps timer-driven sends
        // from landing mid-test and changing the counts in uploads().
        if (uploader.timer != null) {
            uploader.timer.cancel();
        }
        // setup() takes the activity through create, start, resume and visible, which runs the
        // game's start-up before the bridge is fetched.
        Robolectric.buildActivity(UnityActivity.class).setup();
        bridge = AndroidWithUnity.getInstance();
        // Cleared after start-up, so requests made while the activity starts are not counted as
        // uploads of this test.
        server.clear();
    }

    @Test
    public void trackedEventIsStoredThenUploadedOnTheTimerAndRemoved() throws Exception {
        bridge.eas_track("level_up", "{\"level\":3}");
        // Saving runs on the uploader's executor, so the row is polled for in the event table
        // rather than checked at once.
        await("event stored", () -> storedEvents().contains("level_up"));

        // uploadPending would not send until the conditions checked by awaitSendable hold.
        awaitSendable();
        AnalyticsUploader.getInstance().uploadPending();
        await("event uploaded", () -> event("level_up") != null);

        JSONObject row = event("level_up");
        assertEquals(3, row.getJSONObject("props").getInt("level"));
        assertEquals("catcookingbar", row.getString("__appid"));
        // The row carries the fid that AppSession holds for the app id, so a fid must be known
        // before the send.
        assertEquals(AppSession.getInstance("catcookingbar").fid, row.getString("__fid"));
        Matcher body = body(lastUpload());
        // Group 4 must equal the MD5 of group 5, the data after the '#'.
        assertEquals(md5(body.group(5)), body.group(4));
        // hasSend turns true again once the answer has been handled; only then are the row and the
        // data_cache_yf batch gone.
        await("upload answered", () -> AnalyticsUploader.hasSend);
        assertFalse(storedEvents().contains("level_up"));
        assertTrue(TextUtils.isEmpty(SdkHelper.cacheUtils.getString("data_cache_yf")));
    }

    @Test
    public void userPropertiesOfEachTypeAreUploadedWithTheirRule() throws Exception {
        // Type 0, 1 and 2 go up as user_set, user_setonce and user_add, as the assertions below
        // read them.
        bridge.eas_setUserProp("prop_name", "first", 0);
        // Waiting after each call keeps the saves in call order, which the first-value and
        // last-value checks rely on.
        awaitSaved();
        bridge.eas_setUserProp("prop_name", "second", 0);
        awaitSaved();
        bridge.eas_setUserProp("prop_level", 3, 1);
        awaitSaved();
        bridge.eas_setUserProp("prop_level", 4, 1);
        awaitSaved();
        bridge.eas_setUserProp("prop_coins", 120, 2);
        awaitSaved();
        bridge.eas_setUserProp("prop_coins", 1.5f, 2);
        awaitSaved();
        sendNow();

        // user_set: the latest value; user_setonce: the first; user_add: the values add up.
        List<Object> names = userValues("user_set", "prop_name");
        assertEquals("second", names.get(names.size() - 1));
        assertEquals(3, userValues("user_setonce", "prop_level").get(0));
        // The values are added through their string form, so 120 and 1.5 sum to exactly 121.5
        // however each number arrives in the JSON.
        BigDecimal coins = BigDecimal.ZERO;
        for (Object value : userValues("user_add", "prop_coins")) {
            coins = coins.add(new BigDecimal(String.valueOf(value)));
        }
        // compareTo ignores scale, so 121.5 and 121.50 compare equal where equals would not.
        assertEquals(0, new BigDecimal("121.5").compareTo(coins));
    }

    @Test
    public void trackBootstrapUploadsStartGame() throws Exception {
        bridge.trackBootstrap(7);
        awaitSaved();
        sendNow();

        JSONObject props = null;
        // Scans every uploaded event for start_game with step_id 7; another start_game with a
        // different step does not match.
        for (JSONObject row : uploaded("e")) {
            if ("start_game".equals(row.getString("__event_name")) && row.getJSONObject("props").getInt("step_id") == 7) {
                props = row.getJSONObject("props");
            }
        }
        assertNotNull(props);
        assertTrue(props.getBoolean("is_success"));
        assertTrue(props.getDouble("duration") >= 0);
    }

    @Test
    public void configRulesDropEventsBeforeTheyAreStored() throws Exception {
        // The rules live on the shared AppSession of the agent's app id, so the old values are
        // kept and put back in finally.
        AppSession session = AppSession.getInstance(DataAgent.instance.appId);
        HashMap removeRules = session.removeRules;
        HashMap passRules = session.passRules;
        List disabledEvents = session.disabledEvents;
        // parseRules gives __event_name -> [rule_removed] and color -> [red]; the pass rule gives
        // tier -> [gold].
        session.removeRules = RuleParser.parseRules("{\"__event_name\":[\"rule_removed\"],\"color\":[\"red\"]}");
        session.passRules = RuleParser.parseRules("{\"tier\":[\"gold\"]}");
        session.disabledEvents = List.of("rule_disabled");
        try {
            // Expected: rule_removed is dropped by name, rule_red by its color, rule_disabled by
            // disabledEvents, and rule_silver because its tier is not gold; rule_gold passes
            // despite color blue, and rule_plain, having no tier, passes too.
            bridge.eas_track("rule_removed", "{}");
            bridge.eas_track("rule_red", "{\"color\":\"red\"}");
            bridge.eas_track("rule_disabled", "{}");
            bridge.eas_track("rule_silver", "{\"tier\":\"silver\"}");
            bridge.eas_track("rule_gold", "{\"tier\":\"gold\",\"color\":\"blue\"}");
            bridge.eas_track("rule_plain", "{}");
            // Waits before the finally block, so every event is filtered while the test rules are
            // still set.
            awaitSaved();
        } finally {
            session.removeRules = removeRules;
            session.passRules = passRules;
            session.disabledEvents = disabledEvents;
        }
        sendNow();

        List<String> names = new ArrayList<>();
        for (JSONObject row : uploaded("e")) {
            names.add(row.getString("__event_name"));
        }
        assertTrue(names.toString(), names.contains("rule_gold") && names.contains("rule_plain"));
        for (String dropped : List.of("rule_removed", "rule_red", "rule_disabled", "rule_silver")) {
            assertFalse(dropped, names.contains(dropped));
        }
    }

    @Test
    public void storedCountReachingTheLimitUploads() throws Exception {
        int limit = SystemProps.limit;
        // Waiting first means a send triggered at the limit is not held back by a send in flight
        // or the 2 s gap.
        awaitSendable();
        // With, say, 5 rows stored the limit becomes 7: the first event makes 6 rows and sends
        // nothing, the second makes 7 and starts an upload with no sendData call.
        SystemProps.limit = AnalyticsUploader.eventStore.size() + 2;
        try {
            bridge.eas_track("limit_first", "{}");
            awaitSaved();
            assertTrue(uploads().isEmpty());
            bridge.eas_track("limit_second", "{}");
            await("upload at the limit", () -> event("limit_second") != null);
        } finally {
            SystemProps.limit = limit;
        }
        // The first event goes up in the same batch as the one that reached the limit.
        assertNotNull(event("limit_first"));
    }

    @Test
    public void emptyAppIdMakesNoAgentAndEventsWaitInTheQueue() throws Exception {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // The mutable package info from the shadow package manager lets performOnCreate read an
        // empty EAS_APP_ID.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        DataAgent agent = DataAgent.instance;
        metaData.putString("EAS_APP_ID", "");
        try {
            DataAgent.instance = null;
            GameApplication.performOnCreate(app);
            // With an empty app id no DataAgent is created, so calls below find no agent.
            assertNull(DataAgent.instance);

            bridge.eas_track("queued_event", "{\"n\":1}");
            bridge.eas_setUserProp("queued_prop", 1, 0);
            awaitSaved();
            boolean queued = false;
            // Without an agent, records go to pendingQueue instead of the event table.
            for (Object record : AnalyticsUploader.pendingQueue) {
                queued |= "queued_event".equals(((EventRecord) record).eventName);
            }
            assertTrue(queued);
            assertFalse(storedEvents().contains("queued_event"));
        } finally {
            metaData.putString("EAS_APP_ID", "catcookingbar");
            DataAgent.instance = agent;
            // Removes the queued record so it cannot be uploaded during later tests once an agent
            // exists again.
            AnalyticsUploader.pendingQueue.removeIf(record -> "queued_event".equals(((EventRecord) record).eventName));
        }
    }

    @Test
    public void failedUploadKeepsTheBatchAndResendsIt() throws Exception {
        bridge.eas_track("fail_once", "{}");
        awaitSaved();
        // While failUploads is set the server fails uploads; the finally block clears it even if
        // the send times out.
        StandInServer.failUploads = true;
        try {
            sendNow();
        } finally {
            StandInServer.failUploads = false;
        }
        Matcher failed = body(lastUpload());
        // After the failure the md#data part of the body is kept in data_cache_yf, and the rows
        // have already left the table, so the cache holds the only copy.
        assertEquals(failed.group(3), SdkHelper.cacheUtils.getString("data_cache_yf"));
        assertFalse(storedEvents().contains("fail_once"));

        sendNow();
        Matcher resent = body(lastUpload());
        // The resend carries count 2 and exactly the same md#data as the failed attempt.
        assertEquals("2", resent.group(1));
        assertEquals(failed.group(3), resent.group(3));
        assertTrue(TextUtils.isEmpty(SdkHelper.cacheUtils.getString("data_cache_yf")));
        // On success the batch's md is stored as __sucessMd_yf and the cache is emptied.
        assertEquals(failed.group(4), SdkHelper.cacheUtils.getString("__sucessMd_yf"));
    }

    // ----- helpers -----

    /** Waits until the condition holds, letting the main looper run; fails after 20 s. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 20000L;
        while (!condition.getAsBoolean()) {
            // Fails with the name of what was awaited once 20 s have passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < until);
            // Runs tasks posted to the main looper, where callbacks of the SDK may be queued.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50L);
        }
    }

    /** Waits until the uploader's executor has saved everything handed to it. */
    private static void awaitSaved() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor executor = AnalyticsUploader.getInstance().executor;
        // Idle means no task running and none queued on the executor.
        BooleanSupplier idle = () -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
        await("rows saved", idle);
        // Checked twice, 50 ms apart, because a task that just finished may queue more work, so
        // one idle reading could come too early.
        Thread.sleep(50L);
        await("rows saved", idle);
    }

    /** Waits until sendData would send: clock calibrated, fid known, no send in flight, 2 s since the last. */
    private static void awaitSendable() throws InterruptedException {
        awaitSaved();
        AnalyticsUploader uploader = AnalyticsUploader.getInstance();
        // 2100 ms is the 2 s gap plus a 100 ms margin.
        await("uploader ready", () -> TimeManager.getInstance().initialized
                && !TextUtils.isEmpty(AppSession.getInstance("catcookingbar").fid)
                && AnalyticsUploader.hasSend
                && System.currentTimeMillis() - uploader.lastSendTime > 2100L);
    }

    /** The timer's send (sendData(1)), then waits for its answer. */
    private static void sendNow() throws InterruptedException {
        awaitSendable();
        // The count before the send lets the wait tell the new upload from earlier ones.
        int before = uploads().size();
        AnalyticsUploader.getInstance().sendData(1);
        await("upload answered", () -> uploads().size() > before && AnalyticsUploader.hasSend);
    }

    /** The V5 uploads the stand-in took since clear(), oldest first. */
    private static List<Request> uploads() {
        List<Request> uploads = new ArrayList<>();
        for (Request request : server.requests()) {
            // Other requests to the server are left out; only uploads to the app's track path
            // count.
            if (request.path.equals("/track/app/catcookingbar")) {
                uploads.add(request);
            }
        }
        return uploads;
    }

    private static String lastUpload() {
        List<Request> uploads = uploads();
        // Throws if no upload has been made since clear().
        return uploads.get(uploads.size() - 1).text();
    }

    private static Matcher body(String text) {
        Matcher matcher = BODY.matcher(text);
        // Fails with the whole body text when it does not match; groups: 1 count, 2 last success
        // md, 3 md#data, 4 md, 5 data.
        assertTrue(text, matcher.matches());
        return matcher;
    }

    /** The rows of list "u" (user properties) or "e" (events) of those uploads. */
    private static List<JSONObject> uploaded(String list) {
        List<JSONObject> rows = new ArrayList<>();
        try {
            for (Request request : uploads()) {
                // A missing list or unreadable payload raises JSONException, which fails the test
                // as an AssertionError.
                JSONArray array = new JSONObject(request.payload()).getJSONArray(list);
                for (int i = 0; i < array.length(); i++) {
                    rows.add(array.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return rows;
    }

    /**
     * First uploaded event with that name, or null if none has been uploaded yet, which lets await
     * poll on it.
     */
    private static JSONObject event(String name) {
        for (JSONObject row : uploaded("e")) {
            if (name.equals(row.optString("__event_name"))) {
                return row;
            }
        }
        return null;
    }

    private static List<Object> userValues(String type, String key) {
        List<Object> values = new ArrayList<>();
        for (JSONObject row : uploaded("u")) {
            JSONObject props = row.optJSONObject("props");
            // Keeps the value only from rows of the asked data type that hold the key, in upload
            // order.
            if (type.equals(row.optString("__data_type")) && props != null && props.has(key)) {
                values.add(props.opt(key));
            }
        }
        return values;
    }

    /** The event names in the event store (easpro_data_five). */
    private static List<String> storedEvents() {
        List<String> names = new ArrayList<>();
        // The store's helper is field b; reading __data from table event gives the rows still
        // waiting for upload.
        DataDbHelper helper = (DataDbHelper) AnalyticsUploader.eventStore.b;
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT __data FROM event", null)) {
            while (cursor.moveToNext()) {
                names.add(new JSONObject(cursor.getString(0)).optString("__event_name"));
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros, so a digest starting with zero bits still gives the 32
        // hex digits the pattern expects.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
