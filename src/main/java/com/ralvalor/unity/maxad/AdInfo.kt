/*
 * Holds the game context (stage, chapter, level settings and ad position) attached to one ad
 * unit's events. Only adUnitId counts for equality, hashing and text, so the mutable fields can
 * change freely.
 */
package com.ralvalor.unity.maxad

internal class AdInfo(
    private val adUnitId: String
) {
    var stageId = 0
    var levelType = 0
    var chapterId = 0
    var levelDifficulty = 0
    var levelTune = 0
    var levelFineTune = 0
    var adPosition = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdInfo) return false
        if (adUnitId != other.adUnitId) return false
        return true
    }

    override fun hashCode(): Int {
        return adUnitId.hashCode()
    }

    override fun toString(): String {
        return "RalvalorAdInfo(adUnitId=$adUnitId)"
    }
}
