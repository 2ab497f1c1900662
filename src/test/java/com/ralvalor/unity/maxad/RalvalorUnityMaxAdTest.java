/*
 * Checks that RalvalorUnityMaxAd turns MAX plugin ad callbacks and paid revenue into analytics
 * events that carry the ad data the game set for each ad unit. Each test initializes the hook or
 * calls setData, then drives MaxUnityPlugin load and show or MaxAdEventForwarder.onAdRevenuePaid.
 * Events are then looked up with event(), which keeps pulling rows from
 * AnalyticsUploader.eventStore into the shared taken list. Every test uses its own ad unit ids and
 * positions, so events left in taken by other tests do not match.
 */
package com.ralvalor.unity.maxad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.unity.MaxUnityPlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import analytics2.AnalyticsUploader;
import app.ads.MaxAdEventForwarder;

/**
 * The MAX hook as the game joins it: GameApplication has started the analytics, the game's scripts
 * initialize the hook and set the ad data, then the plugin shows an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class RalvalorUnityMaxAdTest {
    /** Events taken out of the analytics store so far (the store hands each row out once). */
    private static final List<JSONObject> taken = new ArrayList<>();

    @Test
    public void adEventReachesPluginAndDataAgent() throws Exception {
        // Ids are given as the interstitial first and the rewarded second, following the order the
        // end-event test also uses.
        RalvalorUnityMaxAd.INSTANCE.initialize("hook-inter", "hook-reward");
        // Going by the asserts below, the values land as chapter_id 2, stage_id and
        // level_parameter_id 15, level_type 1, then level_difficulty 3, level_tune 4 and
        // level_fine_tune 5. The fifth value, 0, is not checked.
        RalvalorUnityMaxAd.INSTANCE.setData("hook-inter", "hook_pos", 2, 15, 1, 0, 3, 4, 5);
        MaxUnityPlugin.loadInterstitial("hook-inter");
        MaxUnityPlugin.showInterstitial("hook-inter");

        // The plugin's log under this tag shows the display callback reached the game side, so the
        // plugin path is checked apart from the analytics path.
        assertTrue(ShadowLog.getLogsForTag("MaxUnityAdManager").stream()
                .anyMatch(log -> log.msg.equals("to the game: onAdDisplayed MaxAd{INTER, hook-inter}")));
        // The event is found by its position, so only this test's ad_start can match. Stage 15
        // must show up both as stage_id and as level_parameter_id.
        JSONObject props = event("ad_start", "ad_position", "hook_pos");
        assertEquals("INTER", props.getString("ad_type"));
        assertEquals(2, props.getInt("chapter_id"));
        assertEquals(15, props.getInt("stage_id"));
        assertEquals(15, props.getInt("level_parameter_id"));
        assertEquals(1, props.getInt("level_type"));
        assertEquals(3, props.getInt("level_difficulty"));
        assertEquals(4, props.getInt("level_tune"));
        assertEquals(5, props.getInt("level_fine_tune"));
    }

    /** view_complete is true only when the reward came after the ad's own display. */
    @Test
    public void endEventTellsWhetherTheAdWasRewarded() throws Exception {
        RalvalorUnityMaxAd.INSTANCE.initialize("end-inter", "end-reward");
        // Both units get their data before any show, so each end event carries its own position.
        RalvalorUnityMaxAd.INSTANCE.setData("end-reward", "end_reward_pos", 1, 1, 0, 0, 0, 0, 0);
        RalvalorUnityMaxAd.INSTANCE.setData("end-inter", "end_inter_pos", 1, 1, 0, 0, 0, 0, 0);
        MaxUnityPlugin.loadRewardedAd("end-reward");
        MaxUnityPlugin.showRewardedAd("end-reward");
        MaxUnityPlugin.loadInterstitial("end-inter");
        MaxUnityPlugin.showInterstitial("end-inter");

        JSONObject rewarded = event("ad_end", "ad_position", "end_reward_pos");
        assertEquals("REWARDED", rewarded.getString("ad_type"));
        assertTrue(rewarded.getBoolean("view_complete"));
        assertEquals(0, rewarded.getInt("ad_duration"));
        // The interstitial is never rewarded, so its end event reports view_complete false.
        assertEquals(false, event("ad_end", "ad_position", "end_inter_pos").getBoolean("view_complete"));
    }

    /** Revenue goes out with the ad's data; an ad unit never given data reports the default one. */
    @Test
    public void revenueIsTrackedWithTheAdData() throws Exception {
        RalvalorUnityMaxAd.INSTANCE.setData("rev-inter", "rev_pos", 3, 21, 2, 0, 1, 0, 0);
        MaxAdEventForwarder forwarder = new MaxAdEventForwarder();
        forwarder.onAdRevenuePaid(paidAd("rev-inter", 1.25));
        // rev-unknown never gets setData, so its event must carry the default data: an empty
        // ad_position and stage 0.
        forwarder.onAdRevenuePaid(paidAd("rev-unknown", 0.75));

        JSONObject known = event("ad_ecpm", "ad_position", "rev_pos");
        assertEquals(1.25, known.getDouble("ad_value"), 0);
        assertEquals(21, known.getInt("stage_id"));
        assertEquals(21, known.getInt("level_parameter_id"));
        assertEquals(3, known.getInt("chapter_id"));
        // This event is found by its revenue value, because its empty position would not pick it
        // out from other events.
        JSONObject unknown = event("ad_ecpm", "ad_value", 0.75);
        assertEquals("", unknown.getString("ad_position"));
        assertEquals(0, unknown.getInt("stage_id"));
    }

    private static MaxAd paidAd(String adUnitId, double revenue) {
        // Format, network and placement are fixed; only the ad unit id and the revenue differ
        // between calls.
        return new MaxAd() {
            public String getAdUnitId() {
                return adUnitId;
            }

            public MaxAdFormat getFormat() {
                return MaxAdFormat.INTERSTITIAL;
            }

            public String getNetworkName() {
                return "network";
            }

            public String getPlacement() {
                return "placement";
            }

            public double getRevenue() {
                return revenue;
            }
        };
    }

    /** The props of the event the analytics stored under this name with this prop value. */
    private static JSONObject event(String name, String key, Object value) throws Exception {
        // This searches for up to 5 s. Each pass first scans taken, then sleeps and appends newly
        // returned rows. Values are compared as strings, so the double 0.75 matches a stored 0.75
        // and the int 2 matches 2.
        long until = System.currentTimeMillis() + 5000;
        do {
            for (JSONObject event : taken) {
                JSONObject props = event.optJSONObject("props");
                if (name.equals(event.optString("__event_name")) && props != null
                        && String.valueOf(value).equals(String.valueOf(props.opt(key)))) {
                    return props;
                }
            }
            Thread.sleep(50);
            JSONArray rows = AnalyticsUploader.eventStore.f(0, "event");
            for (int i = 0; i < rows.length(); i++) {
                // New rows go into the static list, so events a previous lookup already pulled can
                // still be found by later lookups and later tests.
                taken.add(rows.getJSONObject(i));
            }
        } while (System.currentTimeMillis() < until);
        // fail throws, so the null return after it is never reached.
        fail("no " + name + " event with " + key + "=" + value + " in " + taken);
        return null;
    }
}
