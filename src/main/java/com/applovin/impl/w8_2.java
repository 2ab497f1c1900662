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

    /** first, the number, then second and text, e.g. "code ", 3, " msg ", "x" give "code 3 msg x". */
    public static String k(int value, String first, String second, String text) {
        return first + value + second + text;
    }
}
