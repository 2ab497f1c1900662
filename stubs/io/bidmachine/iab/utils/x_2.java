// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

import android.content.Context;

public class x_2 {
    public static void c(Object processor, Context context, String url, Object callback) {
    }

    public static void i(io.bidmachine.util.g callback, Object value) {
    }

    public static int r(int format, int adaptive, int tunneling, int hardware) {
        return 0;
    }

    public static void z(io.bidmachine.media3.common.o builder, io.bidmachine.media3.extractor.e0_2 output) {
    }
}
