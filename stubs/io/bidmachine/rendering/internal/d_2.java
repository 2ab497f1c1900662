// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal;

import kotlin.coroutines.CoroutineContext;

public class d_2 {
    public CoroutineContext a() {
        return null;
    }
}
