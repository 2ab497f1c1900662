/*
 * Connects the AppLovin MAX Unity plugin's ad manager to game analytics. initialize gets the
 * plugin's manager, fetches its interstitial and rewarded ad objects through reflection, and
 * installs one shared listener on both. That listener passes each callback on to the manager, when
 * one is set, and then sends DataAgent events built from per-unit context stored by setData.
 * Revenue callbacks are also reported to HttpClient and Adjust. Display time and the reward flag
 * are object-wide state: they are written when an ad is displayed or rewarded and read when it is
 * hidden.
 */
package com.ralvalor.unity.maxad

import android.util.Log

import androidx.annotation.Keep

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.unity.MaxUnityAdManager
import com.applovin.mediation.unity.MaxUnityPlugin
import com.ralvalor.unity.game.androidsupport.HttpClient

import analytics.core.DataAgent

@Keep
object RalvalorUnityMaxAd {

    private const val TAG = "RalvalorUnityMaxAd"

    /**
     * One instance serves as ad, rewarded and revenue listener for both ad objects. Every override
     * calls the matching _maxAdManager method first, so the plugin's own handling still runs
     * before anything is logged.
     */
    private class AdListener : MaxRewardedAdListener, MaxAdListener, MaxAdRevenueListener {
        override fun onAdClicked(ad: MaxAd) {
            _maxAdManager?.onAdClicked(ad)

            // game event
            val adInfo = getAdInfo(ad.adUnitId)
            // Context comes from getAdInfo, so a unit never passed to setData reports zeros and an
            // empty ad_position.
            val data = HashMap<String, Any>().apply {
                put("ad_type", ad.format.label)
                put("ad_position", adInfo.adPosition)
                put("stage_id", adInfo.stageId)
                put("chapter_id", adInfo.chapterId)
                put("level_type", adInfo.levelType)
                put("level_parameter_id", adInfo.stageId)
                put("level_difficulty", adInfo.levelDifficulty)
                put("level_tune", adInfo.levelTune)
                put("level_fine_tune", adInfo.levelFineTune)
            }
            DataAgent.onEventWithMap("ad_tap", data)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            _maxAdManager?.onAdDisplayed(ad)

            // Not kept per ad unit: if a second ad is displayed before the first is hidden, this
            // value is overwritten and the first ad's ad_end uses it.
            _adStartTime = System.currentTimeMillis()
            // Cleared here so that a reward from an earlier ad cannot mark this one complete.
            // onUserRewarded sets it back to true.
            _isRewarded = false

            // game event
            val adInfo = getAdInfo(ad.adUnitId)
            val data = HashMap<String, Any>().apply {
                put("ad_type", ad.format.label)
                put("ad_position", adInfo.adPosition)
                put("stage_id", adInfo.stageId)
                put("chapter_id", adInfo.chapterId)
                put("level_type", adInfo.levelType)
                put("level_parameter_id", adInfo.stageId)
                put("level_difficulty", adInfo.levelDifficulty)
                put("level_tune", adInfo.levelTune)
                put("level_fine_tune", adInfo.levelFineTune)
            }
            DataAgent.onEventWithMap("ad_start", data)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            _maxAdManager?.onAdDisplayFailed(ad, error)
        }

        override fun onAdHidden(ad: MaxAd) {
            _maxAdManager?.onAdHidden(ad)

            // Whole seconds, truncated. For example, displayed at 10,000 ms and hidden at 14,900
            // ms gives 4,900 / 1000 = 4. If no display was recorded, _adStartTime is still 0 and
            // the result is the seconds since the epoch.
            val duration = ((System.currentTimeMillis() - _adStartTime) / 1000L).toInt()
            val adInfo = getAdInfo(ad.adUnitId)

            // game event
            val data = HashMap<String, Any>().apply {
                put("ad_type", ad.format.label)
                put("ad_duration", duration)
                put("ad_position", adInfo.adPosition)
                // True only if onUserRewarded fired after the last onAdDisplayed, so an ad with no
                // reward callback reports false.
                put("view_complete", _isRewarded)
                put("stage_id", adInfo.stageId)
                put("chapter_id", adInfo.chapterId)
                put("level_type", adInfo.levelType)
                put("level_parameter_id", adInfo.stageId)
                put("level_difficulty", adInfo.levelDifficulty)
                put("level_tune", adInfo.levelTune)
                put("level_fine_tune", adInfo.levelFineTune)
            }
            DataAgent.onEventWithMap("ad_end", data)
        }

        override fun onAdLoaded(ad: MaxAd) {
            _maxAdManager?.onAdLoaded(ad)
        }

        override fun onAdLoadFailed(ad: String, error: MaxError) {
            _maxAdManager?.onAdLoadFailed(ad, error)
        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            _maxAdManager?.onAdRevenuePaid(ad)
            // The manager is notified before the revenue is sent to the three tracking
            // destinations.
            trackRevenue(ad)
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            _maxAdManager?.onUserRewarded(ad, reward)
            _isRewarded = true
        }
    }

    private var _adStartTime = 0L
    private var _isRewarded = false
    private val _adListener = AdListener()
    /**
     * Keyed by ad unit id. setData adds entries and updates them in place, and nothing removes
     * them.
     */
    private val _adInfoById = LinkedHashMap<String, AdInfo>()
    /**
     * Fallback returned by getAdInfo for unknown units. setData never writes to it, so it keeps
     * zero values and an empty position.
     */
    private val _defaultInfo = AdInfo("default").apply {
        stageId = 0
        adPosition = ""
    }
    /**
     * Null until initialize obtains it. While it is null, callbacks skip forwarding but still send
     * game events.
     */
    private var _maxAdManager: MaxUnityAdManager? = null

    /**
     * Steps run in order and stop at the first failure, which leaves no listener installed. The
     * manager must be set before the retrieve calls, because they invoke on it. A later call can
     * retry, since the manager is fetched again only while it is null.
     */
    fun initialize(interstitialAdId: String, rewardedAdId: String) {
        if (_maxAdManager == null) {
            _maxAdManager = getMaxAdManager()
        }
        if (_maxAdManager == null) {
            Log.e(TAG, "failed to get max ad manager")
            return
        }

        val interstitialAd = retrieveInterstitial(interstitialAdId)
        if (interstitialAd == null) {
            Log.e(TAG, "failed to retrieve interstitial ad")
            return
        }

        val rewardedAd = retrieveRewardedAd(rewardedAdId)
        if (rewardedAd == null) {
            Log.e(TAG, "failed to retrieve rewarded ad")
            return
        }

        // game ad
        interstitialAd.setListener(_adListener)
        // Both ad objects share the same listener, so both formats report into the same
        // _adStartTime and _isRewarded.
        interstitialAd.setRevenueListener(_adListener)
        rewardedAd.setListener(_adListener)
        rewardedAd.setRevenueListener(_adListener)
        Log.d(TAG, "initialize success")
    }

    /**
     * Creates the unit's AdInfo on first use, then overwrites its fields on each call. Later
     * events for that unit use the most recent values.
     */
    @Keep
    fun setData(adUnitId: String, source: String, chapterId: Int, stageId: Int, levelType: Int,
            levelParamId: Int, levelDifficulty: Int, levelTune: Int, levelFineTune: Int) {
        var adInfo = _adInfoById[adUnitId]
        if (adInfo == null) {
            adInfo = AdInfo(adUnitId)
            _adInfoById[adUnitId] = adInfo
        }
        adInfo.adPosition = source
        adInfo.stageId = stageId
        adInfo.levelType = levelType
        adInfo.chapterId = chapterId
        adInfo.levelDifficulty = levelDifficulty
        adInfo.levelTune = levelTune
        adInfo.levelFineTune = levelFineTune
    }

    private fun getMaxAdManager(): MaxUnityAdManager? {
        return MaxUnityPlugin.getAdManager()
    }

    // 使用反射方法获取私有方法，方法名没变就不会出问题
    private fun retrieveInterstitial(adUnitId: String): MaxInterstitialAd? {
        return try {
            // getDeclaredMethod finds only methods declared on MaxUnityAdManager itself. A missing
            // method, a wrong type or a null result all throw, and the catch turns that into null.
            val method = MaxUnityAdManager::class.java.getDeclaredMethod("retrieveInterstitial", String::class.java)
            // Needed because the target method is private. Without it, invoke throws
            // IllegalAccessException.
            method.isAccessible = true
            method.invoke(_maxAdManager, adUnitId) as MaxInterstitialAd
        } catch (e: Exception) {
            Log.e(TAG, "retrieveInterstitial: ", e)
            null
        }
    }

    // 使用反射方法获取私有方法，方法名没变就不会出问题
    private fun retrieveRewardedAd(adUnitId: String): MaxRewardedAd? {
        return try {
            // Same lookup as retrieveInterstitial, but the cast is to MaxRewardedAd; failures
            // likewise return null.
            val method = MaxUnityAdManager::class.java.getDeclaredMethod("retrieveRewardedAd", String::class.java)
            method.isAccessible = true
            method.invoke(_maxAdManager, adUnitId) as MaxRewardedAd
        } catch (e: Exception) {
            Log.e(TAG, "retrieveRewardedAd: ", e)
            null
        }
    }

    private fun trackRevenue(ad: MaxAd) {
        // One value, tagged as USD, goes to HttpClient, Adjust and the ad_ecpm event below.
        val revenue = ad.revenue

        // user event
        HttpClient.get().logAdRevenue("appLovin", ad.networkName, ad.format.label, "USD", ad.adUnitId, revenue)

        // adjust ad revenue
        val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
        adjustAdRevenue.setRevenue(revenue, "USD")
        adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
        adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
        adjustAdRevenue.setAdRevenuePlacement(ad.placement)
        // Sends the network, the ad unit id and the placement from the MaxAd, not from the game's
        // AdInfo.
        Adjust.trackAdRevenue(adjustAdRevenue)

        // game ad revenue
        val adInfo = getAdInfo(ad.adUnitId)
        val data = HashMap<String, Any>().apply {
            put("ad_type", ad.format.label)
            put("ad_position", adInfo.adPosition)
            put("stage_id", adInfo.stageId)
            put("chapter_id", adInfo.chapterId)
            // The revenue of this single impression, passed on unchanged.
            put("ad_value", revenue)
            put("level_type", adInfo.levelType)
            put("level_parameter_id", adInfo.stageId)
            put("level_difficulty", adInfo.levelDifficulty)
            put("level_tune", adInfo.levelTune)
            put("level_fine_tune", adInfo.levelFineTune)
        }
        DataAgent.onEventWithMap("ad_ecpm", data)
    }

    /**
     * Never returns null. Callers only read the result, so sharing _defaultInfo is harmless.
     */
    private fun getAdInfo(adUnitId: String): AdInfo {
        return _adInfoById[adUnitId] ?: _defaultInfo
    }
}
