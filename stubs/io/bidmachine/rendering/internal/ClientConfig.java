// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** The client settings of an ad; the stand-in names no dispatcher, so work runs where it is started. */
public class ClientConfig {
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
