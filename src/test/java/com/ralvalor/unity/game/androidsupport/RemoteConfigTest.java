package com.ralvalor.unity.game.androidsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import abtest.AbTestHolder;
import app.abmanager.ABTestManager;
import app.brirezo.EasUtils;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigHolder;
import remoteconfig.RetryTask;
import standin.Request;
import standin.StandInServer;
import purchase.sync.SyncTimer;

/**
 * Online parameters and A/B tests: the stand-in answers from data files each test writes, and the
 * values reach the game through AndroidWithUnity once UnityActivity has started.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static StandInServer server;
    /** Update times: now, rising by one a use (the __cc rows order by them as text). */
    private static long stamp = System.currentTimeMillis() / 1000L;
    private final AndroidWithUnity game = AndroidWithUnity.getInstance();
    private GameApplication app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.shared();
    }

    @Before
    public void newProcess() throws IOException {
        Path data = Files.createTempDirectory("standin-data");
        Path given = Path.of(System.getProperty("standin.data", "stubs/standin"));
        Files.copy(given.resolve("tracker-config.json"), data.resolve("tracker-config.json"));
        StandInServer.data = data;
        app = (GameApplication) RuntimeEnvironment.getApplication();
        // The statics outlive Robolectric's application; start as a new process on this one.
        RemoteConfig.gameApp = null;
        restart();
    }

    @After
    public void dataBack() throws IOException, InterruptedException {
        SyncTimer.stop();
        Path data = StandInServer.data;
        StandInServer.data = null;
        try (java.util.stream.Stream<Path> files = Files.list(data)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.delete(file);
            }
        }
        Files.delete(data);
    }

    @Test
    public void onlineParamFromStandInReachesGame() throws Exception {
        config("[{\"k\":\"level_cap\",\"v\":\"42\"}]");
        experiments("[]");
        startActivity();
        await(() -> "42".equals(game.getOnlineParam("level_cap")));
        Request request = request("remote.example");
        assertEquals("/config/v1/", request.path);
        assertTrue(request.text().contains("\"__pkg_name\":\"" + app.getPackageName() + "\""));
        assertTrue(game.isOnlineParamChanged());
        game.clearOnlineParamChange();
        assertFalse(game.isOnlineParamChanged());
    }

    /** The request names a Traditional Chinese device's language "tw". */
    @Test
    public void traditionalChineseLanguageIsSentAsTw() throws Exception {
        config("[]");
        experiments("[]");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("zh-Hant-TW"));
        try {
            startActivity();
            await(() -> server.requests().stream().anyMatch(r -> r.host.equals("remote.example")));
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(request("remote.example").text().contains("\"__language\":\"tw\""));
    }

    @Test
    public void experimentValueFromStandInReachesGame() throws Exception {
        config("[]");
        experiments("[" + experiment("color_test", 2, 1, 0, "button_color", "blue") + "]");
        startActivity();
        await(() -> "blue".equals(game.getABTestValue("button_color")));
        assertEquals("/abtest/v1/", request("abconfig.example").path);
        // The flag is set after the merged experiments are stored, a moment after the value shows.
        await(game::isABTestChanged);
        game.clearABTestChange();
        assertFalse(game.isABTestChanged());
    }

    /** Keys not sent, experiments not running or ended: no value. */
    @Test
    public void unknownKeyHasNoValue() throws Exception {
        config("[{\"k\":\"known\",\"v\":\"1\"}]");
        experiments("[" + experiment("running", 2, 1, 0, "on", "1") + "," + experiment("off", 2, 0, 0, "disabled", "1")
                + "," + experiment("ended", 2, 1, 1000, "expired", "1") + "]");
        startActivity();
        await(() -> "1".equals(game.getOnlineParam("known")) && "1".equals(game.getABTestValue("on")));
        assertNull(game.getOnlineParam("unknown"));
        assertEquals("", game.getABTestValue("unknown"));
        assertEquals("", game.getABTestValue("disabled"));
        assertEquals("", game.getABTestValue("expired"));
    }

    /**
     * Within 4 hours of the last update a new start asks nothing and applies what is stored (the
     * __cc row and the experiments on disk); the timers' runs ask all the same.
     */
    @Test
    public void storedConfigAppliesAtStartAndGateHoldsUntilTimer() throws Exception {
        config("[{\"k\":\"coins\",\"v\":\"10\"}]");
        experiments("[" + experiment("shop_test", 2, 1, 0, "price", "5") + "]");
        startActivity();
        await(() -> "10".equals(game.getOnlineParam("coins")) && "5".equals(game.getABTestValue("price")));

        config("[{\"k\":\"coins\",\"v\":\"20\"}]");
        experiments("[" + experiment("shop_test2", 2, 1, 0, "price2", "6") + "]");
        restart();
        assertEquals("10", game.getOnlineParam("coins"));
        startActivity();
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals("5", game.getABTestValue("price"));
        assertTrue(server.requests().stream().noneMatch(r -> r.host.equals("remote.example") || r.host.equals("abconfig.example")));

        new RetryTask(RemoteConfigHolder.instance, EasUtils.getBaseParams(app), 0).run();
        new RetryTask(ABTestManager.instance, EasUtils.getBaseParams(app), 1).run();
        await(() -> "20".equals(game.getOnlineParam("coins")) && "6".equals(game.getABTestValue("price2")));
    }

    /**
     * A 5xx answer is asked again: the A/B request 20 s later; the online parameters 60 s later,
     * as after no answer, since the JDK's connection (unlike Android's) throws at 5xx before the
     * code is read.
     */
    @Test
    public void serverErrorIsRetried() throws Exception {
        Files.writeString(StandInServer.data.resolve("config.json"), "not json");
        Files.writeString(StandInServer.data.resolve("experiments.json"), "not json");
        startActivity();
        await(() -> server.requests().stream().filter(r -> r.host.endsWith("remote.example") || r.host.endsWith("abconfig.example")).count() >= 2);
        config("[{\"k\":\"after_retry\",\"v\":\"yes\"}]");
        experiments("[" + experiment("retry_test", 2, 1, 0, "retried", "yes") + "]");
        assertNull(game.getOnlineParam("after_retry"));
        assertEquals("", game.getABTestValue("retried"));
        // The A/B retry waits on Robolectric's clock, which stands until moved.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "yes".equals(game.getABTestValue("retried"));
        });
        await(() -> "yes".equals(game.getOnlineParam("after_retry")));
    }

    /** Rows or experiments that are not arrays change nothing that was fetched before. */
    @Test
    public void malformedAnswerKeepsValues() throws Exception {
        config("[{\"k\":\"kept\",\"v\":\"1\"}]");
        experiments("[" + experiment("kept_test", 2, 1, 0, "kept_ab", "1") + "]");
        startActivity();
        await(() -> "1".equals(game.getOnlineParam("kept")) && "1".equals(game.getABTestValue("kept_ab")));
        game.clearOnlineParamChange();
        game.clearABTestChange();

        config("{\"k\":\"kept\",\"v\":\"2\"}");
        experiments("{\"kept_test\":{}}");
        new RetryTask(RemoteConfigHolder.instance, EasUtils.getBaseParams(app), 0).run();
        new RetryTask(ABTestManager.instance, EasUtils.getBaseParams(app), 1).run();
        await(() -> game.isOnlineParamChanged() && game.isABTestChanged());
        assertEquals("1", game.getOnlineParam("kept"));
        assertEquals("1", game.getABTestValue("kept_ab"));
    }

    /** The statics of one process dropped, then GameApplication's initSdks as at a new start. */
    private void restart() {
        RemoteConfig config = RemoteConfigHolder.instance;
        config.lifecycleCallbacks = null;
        config.configRequested = false;
        RemoteConfig.configCache.clear();
        ABTestManager.instance = null;
        AbTestHolder.store.reloadExperiments("");
        AndroidWithUnity.IsOnlineParamChanged = false;
        AndroidWithUnity.IsABTestChanged = false;
        app.initSdks();
        server.clear();
    }

    private static void startActivity() {
        Robolectric.buildActivity(UnityActivity.class).create().start().resume();
    }

    private static void config(String rows) throws IOException {
        Files.writeString(StandInServer.data.resolve("config.json"),
                "{\"version\": 1, \"updateTime\": " + ++stamp + ", \"data\": " + rows + "}");
    }

    private static void experiments(String list) throws IOException {
        Files.writeString(StandInServer.data.resolve("experiments.json"),
                "{\"updateTime\": " + ++stamp + ", \"experiments\": " + list + "}");
    }

    private static String experiment(String path, int state, int enabled, long end, String key, String value) {
        return "{\"path\":\"" + path + "\",\"s\":" + state + ",\"e\":" + enabled + ",\"v\":1,\"t\":" + end
                + ",\"p\":[{\"k\":\"" + key + "\",\"v\":\"" + value + "\",\"t\":\"string\"}]}";
    }

    private static Request request(String host) {
        return server.requests().stream().filter(r -> r.host.equals(host)).findFirst().orElseThrow();
    }

    /** Runs the main looper (its clock standing) until the condition holds; fails after 70 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 70000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }
}
