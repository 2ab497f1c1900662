/*
 * Maps each SType ordinal to a switch case number: GOOGLE to 1, FACEBOOK to 2, every other
 * constant to 0. A missing constant is skipped through its caught NoSuchFieldError.
 */
package app.coroutines;

import com.zenratra.auth.m.SType;

public abstract class SocialTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[SType.values().length];
        try {
            is[SType.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SType.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
