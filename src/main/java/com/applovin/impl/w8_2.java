package com.applovin.impl;

import java.util.HashMap;

/** Map building shared by the app's code. */
public final class w8_2 {
    private w8_2() {
    }

    /** A new map holding the one pair key -> value. */
    public static HashMap t(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** The request code of a Facebook activity: 1 (login) gives 0xface, the next kinds count on from it. */
    public static int a(int kind) {
        return 0xface + kind - 1;
    }

    /** The name of a default audience: 1 none, 2 only_me, 3 friends, 4 everyone. */
    public static String C(int audience) {
        switch (audience) {
            case 2:
                return "only_me";
            case 3:
                return "friends";
            case 4:
                return "everyone";
            default:
                return null;
        }
    }

    /** The name of a login behaviour, used as the login intent's action; 1 is NATIVE_WITH_FALLBACK. */
    public static String D(int behavior) {
        switch (behavior) {
            case 2:
                return "NATIVE_ONLY";
            case 3:
                return "KATANA_ONLY";
            case 4:
                return "WEB_ONLY";
            case 5:
                return "DIALOG_ONLY";
            default:
                return "NATIVE_WITH_FALLBACK";
        }
    }

    /** first, the number, then second and text, e.g. "code ", 3, " msg ", "x" give "code 3 msg x". */
    public static String k(int value, String first, String second, String text) {
        return first + value + second + text;
    }

    /** Appends text and the closing char to builder and returns its text. */
    public static String q(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }

    /** prefix, the number and suffix joined, e.g. "try (", 5 and ")" give "try (5)". */
    public static String m(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix, text and the closing char joined, e.g. ')', "State (", "x" give "State (x)". */
    public static String i(char end, String prefix, String text) {
        return prefix + text + end;
    }
}
