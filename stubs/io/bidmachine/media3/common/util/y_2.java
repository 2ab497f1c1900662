// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common.util;

public class y_2 {
    public static final int a_5 = android.os.Build.VERSION.SDK_INT;
    public static final byte[] c = new byte[0];

    public static long O(String value) throws io.bidmachine.media3.common.h0_2 {
        return 0L;
    }
}
