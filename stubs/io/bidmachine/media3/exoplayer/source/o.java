// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.source;

import android.os.Looper;

public class o {
    public o(int type) {
    }

    public static boolean P() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
