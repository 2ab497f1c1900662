package com.google.protobuf;

import com.zenratra.utils.LogUtils;

import gdpr.GdprConfig;

/**
 * Callbacks of the consent flow, chosen by case code.
 */
public final class a_2 {

    private final int code;

    public a_2(int code) {
        this.code = code;
    }

    /**
     * Case 2, UnityActivity's consent callback: told when the consent config or the user's choice
     * has changed.
     */
    public void p() {
        if (code == 2) {
            LogUtils.d("gdpr state changed: confirm_gdpr=" + GdprConfig.gdprConfirmed + ",agree=" + GdprConfig.userAgreed);
        }
    }
}
