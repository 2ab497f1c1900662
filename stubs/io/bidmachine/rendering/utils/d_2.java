// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.utils;

import android.content.Context;

public class d_2 {
    public static io.bidmachine.rendering.internal.deeplinkprocessor.b_2 b;
    public static io.bidmachine.rendering.internal.deeplinkprocessor.d_2 c;

    public static void b(Context context, String url, Object callback) {
    }
}
