package io.bidmachine.rendering.internal.repository;

import com.explorestack.protobuf.y3_2;

// Lookup table used to switch over the ordinals of y3_2 values.
public abstract class StateOrdinalMap {

    public static final int[] stateMap;

    static {
        // The array length comes from y3_2.j(2), so any ordinal it covers indexes this array
        // directly and unmapped slots read 0.
        int[] arr = new int[y3_2.j(2).length];
        try {
            // Each slot is guarded so that a missing constant leaves its entry 0 rather than
            // failing class initialization.
            arr[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        stateMap = arr;
    }
}
