package io.bidmachine.util.conversion;

import app.facebook.login.FacebookLoginHelper;

import com.zenratra.auth.m.SType;

import java.util.ArrayList;

import social.SocialProvider;

/**
 * The social sign-in providers: d lists them all, d(type) finds the one for a type, and e is the
 * one the last sign-in started with (SdkHelper.startSocialLogin). Facebook is the only provider.
 */
public final class a_2 {
    public static final ArrayList<SocialProvider> d = new ArrayList<>();
    public static SocialProvider e;

    private static final FacebookLoginHelper facebook = new FacebookLoginHelper();

    static {
        d.add(facebook);
    }

    private a_2() {
    }

    /** value rounded to the nearest whole number, as Kotlin's roundToLong does. */
    public static long n(double value) {
        return kotlin.math.MathKt.roundToLong(value);
    }

    public static SocialProvider d(SType type) {
        if (type == SType.FACEBOOK) {
            return facebook;
        }
        return null;
    }
}
