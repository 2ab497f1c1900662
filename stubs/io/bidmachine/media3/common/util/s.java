// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common.util;

import android.os.Handler;
import android.os.Looper;

public interface s {
    default Object a(Looper looper, Handler.Callback callback) {
        return null;
    }
}
