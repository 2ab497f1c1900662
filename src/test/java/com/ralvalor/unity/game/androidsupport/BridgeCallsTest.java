/*
 * Exercises the AndroidWithUnity singleton under Robolectric after a UnityActivity has been
 * created, started and resumed before each test, then paused, stopped and destroyed after it. Each
 * test makes one bridge call and checks its visible effect: the intent it starts, the vibrator
 * shadow, shared preferences, log lines from ShadowLog, or static debug flags. Setup drains the
 * intents from the activity's start and clears the logs, so the assertions see only what the call
 * under test produced. Static state is reset in the teardown or in a finally block, so no test
 * leaks into the next.
 */
package com.ralvalor.unity.game.androidsupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.vibrator.PrebakedSegment;

import com.facebook.appevents.k;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import gdpr.ConsentHelper;
import sdklog.SdkLog;
import purchase.sync.SyncTimer;

/** The bridge's own calls, made as the game makes them once UnityActivity is created. */
@RunWith(RobolectricTestRunner.class)
public class BridgeCallsTest {

    private ActivityController<UnityActivity> controller;
    private UnityActivity activity;
    private final AndroidWithUnity bridge = AndroidWithUnity.getInstance();

    @Before
    public void createActivity() {
        // The activity is driven through create, start and resume so the bridge can reach a
        // resumed activity when its calls run.
        controller = Robolectric.buildActivity(UnityActivity.class);
        activity = controller.create().start().resume().get();
        // Runs the main-looper work posted during startup, so nothing from it lands inside a test.
        idle();
        // Each getNextStartedActivity call removes one queued intent, so the empty loop drains
        // every intent started during creation. Without it, a test's first read could return a
        // startup intent.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only the calls' own intents count
        }
        ShadowLog.clear();
    }

    @After
    public void destroyActivity() throws InterruptedException {
        // ReviewManagerFactory.failure is static, so it is cleared here. Otherwise the failing
        // review flow would carry into later tests.
        ReviewManagerFactory.failure = null;
        controller.pause().stop().destroy();
        // SyncTimer is static and survives the activity, so it is stopped here before the next
        // test builds a new activity.
        SyncTimer.stop();
    }

    private static void idle() {
        // Moves Robolectric's main-looper clock forward one second and runs every task that falls
        // due. This lets posted and delayed work from a call complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private boolean logged(String tag, String message) {
        // Matches the whole message exactly against entries for that tag since the last
        // ShadowLog.clear() in setup.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    private void assertStorePageStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is a view intent for the market details URI with this app's package as
        // its id.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), intent.getData());
    }

    @Test
    public void showRateZeroOpensTheStorePage() {
        bridge.showRate(0);
        idle();
        assertStorePageStarted();
    }

    @Test
    public void showRateOneRunsTheInAppReview() {
        // A rate value of 1 takes the in-app review path. A successful flow logs "review success"
        // under the "Review" tag and starts no activity.
        bridge.showRate(1);
        idle();
        assertTrue(logged("Review", "review success"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailingReviewFlowFallsBackToTheStorePage() {
        // Setting a static failure makes the review flow fail. The bridge is then expected to open
        // the store page instead and not log success.
        ReviewManagerFactory.failure = new IllegalStateException("no review flow");
        bridge.showRate(1);
        idle();
        assertStorePageStarted();
        assertFalse(logged("Review", "review success"));
    }

    @Test
    public void tapMakesTheClickEffect() {
        bridge.getVibrator().tap();
        assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
        // On API 35 the predefined effect is recorded as its one segment.
        List<?> segments = ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
        assertEquals(1, segments.size());
        assertEquals(VibrationEffect.EFFECT_CLICK, ((PrebakedSegment) segments.get(0)).getEffectId());
    }

    @Test
    public void shareOffersTheStoreLink() {
        bridge.share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so the inner send intent comes from
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void sendFeedbackWritesToTheFeedbackAddress() {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // Registering an activity that resolves a mailto SENDTO intent makes the package manager
        // report an installed mail app. This steers sendFeedback to the direct email path. The
        // next test leaves it out and gets the chooser path.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(sendTo, mailApp);

        bridge.sendFeedback("Level 3 is hard");
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:"), email.getData());
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The game's feedback text becomes the email subject, not the body.
        assertEquals("Level 3 is hard", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void withoutAMailAppFeedbackGoesThroughAChooserToTheSupportAddress() {
        bridge.sendFeedback("Level 3 is hard");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{"support@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Level 3 is hard", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void theGamesFlagsAreKeptInThePreferences() {
        bridge.setMainPageUI(3);
        bridge.removeAD(true);
        bridge.giveBeginnerPack("pack_1");

        assertEquals(3, bridge.getMainPageUI());
        assertTrue(bridge.isADRemoved());
        assertTrue(bridge.isPlayerHasBeginnerPack("pack_1"));
        assertFalse(bridge.isPlayerHasBeginnerPack("pack_2"));
        // The flags are checked in the "AD" preferences file as well as through the getters, which
        // proves they are stored and not only cached.
        android.content.SharedPreferences stored = activity.getSharedPreferences("AD", Context.MODE_PRIVATE);
        assertEquals(3, stored.getInt("mainPageUI", 0));
        assertTrue(stored.getBoolean("RemoveAD", false));
        assertTrue(stored.getBoolean("beginner_pack_pack_1", false));
    }

    @Test
    public void deviceValues() {
        assertEquals(activity.getFilesDir().getAbsolutePath(), bridge.getPersistentDataPath());
        assertTrue(bridge.isGooglePlayServicesAvailable());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theBannerIs50dpInPixels() {
        // The xxhdpi qualifier sets the density to 3.0, so a 50 dp banner is 50 × 3 = 150 pixels.
        assertEquals(150f, bridge.getBannerHeight(), 0.01f);
    }

    @Test
    public void chargingAndFullCountAsCharging() {
        // No battery broadcast has been sent yet, so there is no sticky status and the bridge
        // reports not charging.
        assertFalse(bridge.isCharging());
        int[] statuses = {BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL,
                BatteryManager.BATTERY_STATUS_DISCHARGING};
        boolean[] charging = {true, true, false};
        for (int i = 0; i < statuses.length; i++) {
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, statuses[i]);
            // Each sticky broadcast replaces the previous one. The bridge therefore sees only this
            // iteration's status: charging gives true, full gives true, discharging gives false.
            activity.getApplicationContext().sendStickyBroadcast(battery);
            assertEquals(charging[i], bridge.isCharging());
        }
    }

    @Test
    public void getCampaignReadsTheCampaignGroup() {
        assertEquals("spring_sale", bridge.getCampaign("{\"fb_install_referrer_campaign_group_name\":\"spring_sale\"}"));
    }

    @Test
    public void anEmptyNonJsonOrCampaignlessReferrerGivesNoCampaign() {
        assertEquals("", bridge.getCampaign(null));
        assertEquals("", bridge.getCampaign(""));
        // A plain query-string referrer is not JSON, so it yields an empty campaign rather than an
        // error.
        assertEquals("", bridge.getCampaign("utm_source=google-play&utm_medium=organic"));
        assertEquals("", bridge.getCampaign("{\"utm_source\":\"google-play\"}"));
    }

    @Test
    public void sendAdjustEventTracksTheToken() {
        bridge.sendAdjustEvent("abc123");
        assertTrue(logged("Adjust", "trackEvent abc123"));
    }

    @Test
    public void enableSdkLogTurnsOnTheSdkLogs() {
        // The three static flags are saved before the call and restored in the finally block, so
        // turning them on here does not change logging in other tests.
        boolean consent = ConsentHelper.debug, remoteConfig = k.c, sdk = SdkLog.debug;
        try {
            bridge.enableSdkLog();
            assertTrue(ConsentHelper.debug);
            assertTrue(k.c);
            assertTrue(SdkLog.debug);
            // A LogUtils.d line reaching ShadowLog shows that enableSdkLog also switched on
            // LogUtils' own output.
            com.zenratra.utils.LogUtils.d("now written");
            assertTrue(logged("LogUtils", "now written"));
        } finally {
            // LogUtils' debug switch is not among the saved values, so it is turned off
            // explicitly.
            com.zenratra.utils.LogUtils.setDebug(false);
            ConsentHelper.debug = consent;
            k.c = remoteConfig;
            SdkLog.debug = sdk;
        }
    }
}
