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
}
