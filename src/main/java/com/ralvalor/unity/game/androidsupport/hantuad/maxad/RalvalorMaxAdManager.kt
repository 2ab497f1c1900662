/*
 * Runs AppLovin MAX banner, interstitial and rewarded ads for one activity, and reports Google DMA
 * consent flags to Adjust. onCreate stores the activity and SDK instance. Unless disabled, it then
 * registers the three controllers, waits for consent and initializes the SDK. When initialization
 * completes, DMA tracking starts, the init callback fires, and staggered ad loads and a 50 ms tick
 * loop begin. All of this runs in one main-thread coroutine scope, which onDestroy cancels after
 * destroying the controllers.
 */
package com.ralvalor.unity.game.androidsupport.hantuad.maxad

import android.app.Activity
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.zenratra.core.plugin.BaseAgent
import com.zenratra.core.plugin.Constant
import com.ralvalor.unity.game.androidsupport.IPlatformState
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdPolicy
import gdpr.GdprConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RalvalorMaxAdManager(private val adPolicy: RalvalorAdPolicy) {
    private val TAG: String = "MaxAdManager"
    private lateinit var activity: Activity

    private val bannerCtrl: MaxBannerAdCtrl = MaxBannerAdCtrl();
    private val interstitialsCtrl: MaxInterstitialsAdCtrl = MaxInterstitialsAdCtrl(adPolicy)
    private val rewardedAdCtrl: MaxRewardedAdCtrl = MaxRewardedAdCtrl()
    /**
     * Sets the order of creation, loading and ticking. It is filled only in onCreate, after the
     * disabled check.
     */
    private val adControllers: ArrayList<MaxAdCtrl> = ArrayList<MaxAdCtrl>()

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private var isDestroyed = false;
    private lateinit var sdk: AppLovinSdk
    /**
     * Because this is true, onCreate fires the init callback and returns before registering
     * controllers or starting SDK init. adControllers stays empty, so every loop over it does
     * nothing.
     */
    private val _isDisabled = true


    private var _isResumed: Boolean = false
    /**
     * Holds the last rewarded-ready value pushed to the platform state. It starts false, so the
     * first true reading is reported.
     */
    private var _lastCheckHasRewardVideo: Boolean = false

    private var _platformState: IPlatformState? = null
    fun setPlatformState(platformState: IPlatformState) {
        _platformState = platformState
    }

    private var onInitializeCompletedEvent: (() -> Unit)? = null;
    fun setOnInitializeCompleted(onInitializeCompleted: (() -> Unit)?) {
        onInitializeCompletedEvent = onInitializeCompleted
    }

    /**
     * Must run before showAdDebugView, which reads the lateinit activity.
     */
    fun onCreate(activity: Activity) {
        Log.d(TAG, "onCreate start");
        this.activity = activity
        this.sdk = AppLovinSdk.getInstance(activity)
        if (_isDisabled) {
            onInitializeCompletedEvent?.invoke()
            return;
        }


        sdk.setMediationProvider(AppLovinMediationProvider.MAX)
        sdk.settings.isVerboseLogging = false
        adControllers.add(interstitialsCtrl)
        adControllers.add(bannerCtrl)
        adControllers.add(rewardedAdCtrl)

        for (ad in adControllers) {
            ad.onCreate(activity, coroutineScope)
        }


        // Initialization runs in a coroutine, so onCreate returns without waiting for consent.
        coroutineScope.launch(Dispatchers.Main) {
            delay(100);
            initializeSdk()
        }

        Log.d(TAG, "onCreate completed");
    }


    private suspend fun initializeSdk() {
        delay(100);
        // Polls every 100 ms until the consent status is 1 or 3. There is no limit, so SDK init
        // stays pending for as long as other values come back.
        while (true) {
            var consentStatus = BaseAgent.getConsentStatus();
            if (consentStatus == 1 || consentStatus == 3) {
                break;
            }
            delay(100);
        }

        Log.d(TAG, "AppLovinSdk: initializeSdk")
        sdk.initializeSdk { configuration -> onInitializeSdkComplete(configuration) }

    }

    // use for debug
    fun showAdDebugView() {
        val instance = AppLovinSdk.getInstance(activity)
        if (instance.isInitialized) {
            instance.showMediationDebugger()
        }
    }


    private suspend fun trackAdjustDMA() {
        delay(1000);
        var isEuStatus = -1;
        // -1 keeps polling and any other value ends the loop. Only 1 is sent as eea "1"; every
        // other value is sent as "0".
        while (isEuStatus == -1) {
            delay(100);
            isEuStatus = BaseAgent.isEu()
        }
        val isConsent = GdprConfig.userAgreed
        // Both ad_personalization and ad_user_data follow GdprConfig.userAgreed.
        var params1 = if (isConsent) "1" else "0"
        var params = if (isEuStatus == 1) "1" else "0"

        val thirdPartyInstance = AdjustThirdPartySharing(null)
        thirdPartyInstance.addGranularOption("google_dma", "eea", params)
        thirdPartyInstance.addGranularOption("google_dma", "ad_personalization", params1)
        thirdPartyInstance.addGranularOption("google_dma", "ad_user_data", params1)
        Adjust.trackThirdPartySharing(thirdPartyInstance)
        var geo = BaseAgent.getGeo();
        val ip = Constant.ip
        Log.d(
            TAG,
            "trackAdjustMA geo:${geo}, ip:$ip isEu:$isEuStatus, adPersonalization:${params1}, eea:${params}"
        )
    }

    private fun onInitializeSdkComplete(sdkConfiguration: AppLovinSdkConfiguration) {
        Log.d(TAG, "AppLovinSdk: onSdkInitialized")
        coroutineScope.launch {
            trackAdjustDMA()
        }
        // The callback fires right after DMA tracking is launched and does not wait for its
        // one-second delay or the EU poll.
        onInitializeCompletedEvent?.invoke()

        coroutineScope.launch(Dispatchers.Main) {
            delay(100)
            for (ad in adControllers) {
                // Loads are spaced 10 ms apart. isDestroyed is checked before each load because
                // onDestroy can run during these delays.
                delay(10)
                // 状态检测
                if (!isDestroyed) ad.loadAd()
            }
        }

        coroutineScope.launch(Dispatchers.Main) {
            delay(100);
            tickLoop()
        }
    }

    fun hasBanner(): Boolean {
        return bannerCtrl.isReady();
    }

    fun showBanner() {
        coroutineScope.launch(Dispatchers.Main) { bannerCtrl.showView() }
    }

    fun hideBanner() {
        coroutineScope.launch(Dispatchers.Main) { bannerCtrl.hideView() }
    }

    fun showInterstitial(position: String) {
        coroutineScope.launch(Dispatchers.Main) {
            interstitialsCtrl.showView(position)
        }
    }

    fun isInterstitialReady(): Boolean {
        return interstitialsCtrl.isReady();
    }

    fun isInterstitialShow(): Boolean {
        return interstitialsCtrl.isShow();
    }

    fun showRewardedAd(position: String) {
        coroutineScope.launch(Dispatchers.Main) {
            rewardedAdCtrl.showView(position)
        }
    }

    fun isRewardedAdReady(): Boolean {
        return rewardedAdCtrl.isReady();
    }

    fun isRewardedAdPlaying(): Boolean {
        return rewardedAdCtrl.isPlaying();
    }

    fun hasReward(): Boolean {
        return rewardedAdCtrl.hasReward();
    }

    /**
     * Controllers are destroyed first, then the flag is set and the scope cancelled. Cancelling
     * stops pending loads, the tick loop and any queued show or hide.
     */
    fun onDestroy() {
        for (ad in adControllers) {
            ad.onDestroy();
        }
        isDestroyed = true
        coroutineScope.cancel()
    }

    private suspend fun tickLoop() {
        var lastTime = System.nanoTime();
        if (isDestroyed) return;
        delay(50)
        while (true) {
            if (isDestroyed) break;
            val nowTime = System.nanoTime();
            // Delta is elapsed milliseconds, clamped to 0..10000. A normal 50 ms delay gives about
            // 50; a loop held back for 30 s gets 10000.
            val delta = TimeUnit.NANOSECONDS.toMillis(nowTime - lastTime).toInt().coerceIn(0, 10000)
            lastTime = nowTime;
            for (ad in adControllers) {
                ad.tick(delta)
            }

            // Rewarded readiness is pushed only while resumed. A change during a pause is reported
            // on the first tick after onResume.
            if (_isResumed) {
                val hasReward = isRewardedAdReady()
                if (hasReward != _lastCheckHasRewardVideo) {
                    _lastCheckHasRewardVideo = hasReward;
                    _platformState?.OnUpdateRewardVideoState(_lastCheckHasRewardVideo)
                }
            }
            if (isDestroyed) break;
            delay(50)
        }
    }


    /**
     * Reaches only controllers already registered in adControllers, so the listener has no effect
     * before onCreate registers them.
     */
    fun setEventListener(listener: MaxAdEventListener?) {
        for (ad in adControllers) {
            ad.setEventListener(listener);
        }
    }

    fun setPlayerLevel(level: Int) {
        adPolicy.level = level;
    }

    fun onPlayerStartLevel() {
        // Counts a level start only at or above interstitialLevel. For example, level 3 with
        // interstitialLevel 5 is skipped, while level 5 adds one.
        if (adPolicy.level < adPolicy.interstitialLevel) return;
        adPolicy.interstitialStartLevelCount = adPolicy.interstitialStartLevelCount + 1
    }


    fun onResume() {
        _isResumed = true
    }

    fun onPause() {
        _isResumed = false
    }
}
