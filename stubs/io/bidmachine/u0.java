// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import android.content.Context;

public class u0 implements io.bidmachine.utils.lazy.b_2, kotlin.jvm.functions.Function0 {
    public u0(Context context, int type) {
    }

    /** The value made on first use of the lazy it starts; none here. */
    @Override
    public Object invoke() {
        return null;
    }
}
