package com.zenratra.auth.m;

/**
 * How a user signed in: a social platform, or the device id alone (OTHER_DID).
 */
public enum SType {
    OTHERS("others"),
    GOOGLE("google"),
    FACEBOOK("facebook"),
    OTHER_DID("did");

    private final String name;

    SType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
