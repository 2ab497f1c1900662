package com.google.firebase.messaging;

import com.zenratra.auth.m.SType;

/**
 * Holds what SdkHelper.socialRegister knows before the request, for auth.client.SocialRegHandler:
 * the new social account, its type, the device id, the country code (the "token" argument) and
 * the caller's RegistrationCallback in g_2.
 */
public final class t {
    public final String sAccount;
    public final SType stype;
    public final String deviceId;
    public final String token;
    public final Object g_2;

    public t(String sAccount, SType stype, String deviceId, String token, Object listener) {
        this.sAccount = sAccount;
        this.stype = stype;
        this.deviceId = deviceId;
        this.token = token;
        this.g_2 = listener;
    }
}
