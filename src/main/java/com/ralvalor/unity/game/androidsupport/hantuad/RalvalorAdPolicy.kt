/*
 * Holds the shared interstitial state: player level, last close time, level starts since that
 * close, the minimum level, and two check switches.
 */
package com.ralvalor.unity.game.androidsupport.hantuad

class RalvalorAdPolicy {
    var level: Int = 0

    // 上次关闭插屏广告的时间（System.nanoTime）
    var interstitialLastTimeCloseAd: Long = 0L

    // 关闭插屏广告后开始关卡的次数，关闭广告时清零
    var interstitialStartLevelCount: Int = 0

    var enableInterstitialTimeCheck: Boolean = false
        private set

    var enableInterstitialLevelCheck: Boolean = false
        private set

    val interstitialLevel: Int = 8

}
