/*
 * Connects a Unity game's AppLovin MAX ads to revenue analytics. initialize gets the plugin's ad
 * manager and looks up the interstitial, rewarded and optional banner ad objects through the
 * plugin's private lookup methods. It then attaches one shared event forwarder to them as both ad
 * listener and revenue listener. setData stores per-ad-unit game context in a static map, and
 * trackRevenue reports a MaxAd's revenue to Firebase Analytics, Adjust and DataAgent, adding that
 * stored context or a default entry. All state is static and shared through INSTANCE.
 */
package com.ralvalor.unity.maxad;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.applovin.mediation.unity.MaxUnityPlugin;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvalor.unity.game.androidsupport.TaskResumeListener;

import app.ads.RalvalorAdInfo;
import app.ads.MaxAdEventForwarder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import analytics.DataAgent;

@Keep
public final class RalvalorUnityMaxAd {
    private static final String TAG = "RalvalorUnityMaxAd";
    /**
     * Set once by initialize and reused afterwards. The reflective lookups invoke on it, so before
     * it is set they throw, catch the exception and return null.
     */
    public static MaxUnityAdManager _maxAdManager;
    public static long _adStartTime;
    public static boolean _isRewarded;
    /**
     * The private constructor makes this the only instance.
     */
    public static final RalvalorUnityMaxAd INSTANCE = new RalvalorUnityMaxAd();

    /**
     * Keyed by ad unit id: setData fills it, getAdInfo reads it, and no entry is ever removed
     * here.
     */
    private static final Map<String, RalvalorAdInfo> _adInfoById = new LinkedHashMap<>();
    /**
     * Shared fallback for every ad unit that setData has not registered.
     */
    private static final RalvalorAdInfo _defaultInfo = new RalvalorAdInfo("default");
    /**
     * One forwarder serves the banner, interstitial and rewarded ads alike.
     */
    private static final MaxAdEventForwarder _adListener = new MaxAdEventForwarder();

    static {
        _defaultInfo.stageId = 0;
        _defaultInfo.adPosition = "";
    }

    private RalvalorUnityMaxAd() {}

    /**
     * Never returns null. After setData("A", ...), getAdInfo("B") returns the shared default with
     * stage 0 and an empty position.
     */
    public final RalvalorAdInfo getAdInfo(String adUnitId) {
        RalvalorAdInfo info = _adInfoById.get(adUnitId);
        return (info != null) ? info : _defaultInfo;
    }

    /**
     * Can return null, so initialize checks the result before caching it.
     */
    private final MaxUnityAdManager getMaxAdManager() {
        MaxUnityAdManager manager = MaxUnityPlugin.getAdManager();
        return manager;
    }

    /**
     * Asks the plugin to create a bottom-center banner and then fetches its view. Returns null if
     * the manager is unset or any step throws.
     */
    private final MaxAdView createBanner(String adUnitId) {
        try {
            MaxUnityAdManager adManager = _maxAdManager;
            if (adManager == null) {
                return null;
            }
            adManager.createBanner(adUnitId, "bottom_center", true);
            return retrieveAdView(adUnitId);
        } catch (Exception e) {
            Log.e(TAG, "createBanner: ", e);
            return null;
        }
    }

    // The Unity plugin keeps its ad lookups private, so they are called reflectively.
    private final MaxAdView retrieveAdView(String adUnitId) {
        try {
            // The lookup matches the exact parameter types. If the plugin's method is renamed or
            // its signature changes, NoSuchMethodException is thrown, caught below and turned into
            // null.
            Method method = MaxUnityAdManager.class.getDeclaredMethod("retrieveAdView", String.class, MaxAdFormat.class);
            // Required because the plugin's method is private; without it, invoke throws
            // IllegalAccessException.
            method.setAccessible(true);
            // The format is fixed to BANNER, so only banner views are looked up.
            Object result = method.invoke(_maxAdManager, adUnitId, MaxAdFormat.BANNER);
            return (MaxAdView) result;
        } catch (Exception e) {
            Log.e(TAG, "retrieveAdView: ", e);
            return null;
        }
    }

    private final MaxInterstitialAd retrieveInterstitial(String adUnitId) {
        try {
            // Same reflective pattern as retrieveAdView, keyed only by ad unit id. Every failure
            // yields null.
            Method method = MaxUnityAdManager.class.getDeclaredMethod("retrieveInterstitial", String.class);
            method.setAccessible(true);
            Object result = method.invoke(_maxAdManager, adUnitId);
            return (MaxInterstitialAd) result;
        } catch (Exception e) {
            Log.e(TAG, "retrieveInterstitial: ", e);
            return null;
        }
    }

    private final MaxRewardedAd retrieveRewardedAd(String adUnitId) {
        try {
            // Same reflective pattern; callers treat null as failure.
            Method method = MaxUnityAdManager.class.getDeclaredMethod("retrieveRewardedAd", String.class);
            method.setAccessible(true);
            Object result = method.invoke(_maxAdManager, adUnitId);
            return (MaxRewardedAd) result;
        } catch (Exception e) {
            Log.e(TAG, "retrieveRewardedAd: ", e);
            return null;
        }
    }

    /**
     * Sends one impression's revenue to three sinks in turn: Firebase, Adjust, then DataAgent.
     * Each sink reports the value as USD.
     */
    public final void trackRevenue(MaxAd ad) {
        double revenue = ad.getRevenue();
        String networkName = ad.getNetworkName();
        String label = ad.getFormat().getLabel();
        String adUnitId = ad.getAdUnitId();

        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "appLovin");
        bundle.putString("ad_source", networkName);
        bundle.putString("ad_format", label);
        bundle.putString("currency", "USD");
        bundle.putString("ad_unit_name", adUnitId);
        bundle.putDouble("value", revenue);

        ((FirebaseAnalytics) TaskResumeListener.INSTANCE.firebaseAnalytics).logEvent("ad_impression", bundle);

        // Marks the revenue source for Adjust; the network, unit and placement come from the ad.
        AdjustAdRevenue adjustEvent = new AdjustAdRevenue("applovin_max_sdk");
        adjustEvent.setRevenue(revenue, "USD");
        adjustEvent.setAdRevenueNetwork(ad.getNetworkName());
        adjustEvent.setAdRevenueUnit(ad.getAdUnitId());
        adjustEvent.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adjustEvent);


        HashMap<String, Object> map = new HashMap<>();
        String itemId = ad.getAdUnitId();
        // Units without a setData call get the default, so they report stage 0 and an empty
        // position.
        RalvalorAdInfo adInfo = getAdInfo(itemId);
        map.put("ad_type", ad.getFormat().getLabel());
        map.put("ad_position", adInfo.adPosition);
        map.put("stage_id", adInfo.stageId);
        map.put("chapter_id", adInfo.chapterId);
        map.put("ad_value", revenue);
        map.put("level_type", adInfo.levelType);
        map.put("level_parameter_id", adInfo.stageId);
        map.put("level_difficulty", adInfo.levelDifficulty);
        map.put("level_tune", adInfo.levelTune);
        map.put("level_fine_tune", adInfo.levelFineTune);

        DataAgent.trackMap("ad_ecpm", map);
        Log.d(TAG, "trackRevenue: " + map);
    }

    @Keep
    public final void setData(String adId, String adPosition, int chapterId, int stageId, int levelType, int stageHard, int levelDifficulty, int levelTune, int levelFineTune) {
        RalvalorAdInfo adInfo = _adInfoById.get(adId);
        if (adInfo == null) {
            adInfo = new RalvalorAdInfo(adId);
            _adInfoById.put(adId, adInfo);
        }
        adInfo.adPosition = adPosition;
        adInfo.stageId = stageId;
        adInfo.levelType = levelType;
        adInfo.chapterId = chapterId;
        adInfo.levelDifficulty = levelDifficulty;
        adInfo.levelTune = levelTune;
        adInfo.levelFineTune = levelFineTune;
    }

    /** The game's call without a banner: an empty banner id skips the banner. */
    public final void initialize(String interstitialAdUnitId, String rewardedAdUnitId) {
        initialize(interstitialAdUnitId, rewardedAdUnitId, "");
    }

    /**
     * Steps run in order: manager, interstitial, rewarded, banner. The first failure logs and
     * returns before the interstitial and rewarded listeners are attached, so a missing banner
     * leaves those ads without listeners too.
     */
    public final void initialize(String interstitialAdUnitId, String rewardedAdUnitId, String bannerAdUnitId) {
        // Keeps the cached manager, so repeated calls only look ads up again and reattach
        // listeners.
        if (_maxAdManager == null) {
            _maxAdManager = getMaxAdManager();
        }
        if (_maxAdManager == null) {
            Log.e(TAG, "failed to get max ad manager");
            return;
        }
        MaxInterstitialAd interstitialAd = retrieveInterstitial(interstitialAdUnitId);
        if (interstitialAd == null) {
            Log.e(TAG, "failed to retrieve interstitial ad");
            return;
        }
        MaxRewardedAd rewardedAd = retrieveRewardedAd(rewardedAdUnitId);
        if (rewardedAd == null) {
            Log.e(TAG, "failed to retrieve rewarded ad");
            return;
        }
        MaxAdView adView = null;
        // An empty id skips the banner entirely.
        if (bannerAdUnitId.length() > 0) {
            // Reuses an existing banner and creates one only when the lookup yields null.
            adView = retrieveAdView(bannerAdUnitId);
            if (adView == null) {
                adView = createBanner(bannerAdUnitId);
            }
            if (adView == null) {
                Log.e(TAG, "failed to retrieve banner ad");
                return;
            }
            MaxAdEventForwarder maxAdEventForwarder = _adListener;
            adView.setListener(maxAdEventForwarder);
            adView.setRevenueListener(maxAdEventForwarder);
        }

        // The banner, interstitial and rewarded ads all receive the same forwarder instance.
        MaxAdEventForwarder maxAdEventForwarder = _adListener;
        interstitialAd.setListener(maxAdEventForwarder);
        interstitialAd.setRevenueListener(maxAdEventForwarder);

        rewardedAd.setListener(maxAdEventForwarder);
        rewardedAd.setRevenueListener(maxAdEventForwarder);

        Log.d(TAG, "RalvalorUnityMaxAd initialize success");
    }
}
