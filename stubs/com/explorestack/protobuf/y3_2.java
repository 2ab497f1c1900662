// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf;

public class y3_2 {
    public static int i(int value) {
        return 0;
    }

    /** The constants 1..count of an enum the SDK keeps as ints. */
    public static int[] j(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
