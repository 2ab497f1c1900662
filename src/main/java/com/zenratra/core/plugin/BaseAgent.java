package com.zenratra.core.plugin;

import com.ralvalor.unity.game.androidsupport.AndroidWithUnity;

import gdpr.GdprConfig;

/**
 * The consent and geo state, as the ad manager reads it.
 */
public final class BaseAgent {

    private BaseAgent() {
    }

    /** The UMP consent status, as the bridge reports it to the game. */
    public static int getConsentStatus() {
        return AndroidWithUnity.getInstance().getConsentStatus();
    }

    /** 1 in the EU, 0 outside, -1 while the geo answer is not known. */
    public static int isEu() {
        return GdprConfig.geoRegion;
    }

    /** The country of the geo answer. */
    public static String getGeo() {
        return GdprConfig.countryCode;
    }
}
