/*
 * AdState that also holds a ClientConfig and gets its StateObserver from a lazy value built with
 * an ActionThunk.
 */
package io.bidmachine.rendering.internal.state;

import app.serialization.ActionThunk;

import io.bidmachine.rendering.internal.ClientConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ManagedAdState extends AdState {

    public final ClientConfig adContext;
    public final Object observerLazy;

    public ManagedAdState(String str, ClientConfig clientConfig) {
        super(str);
        str.getClass();
        clientConfig.getClass();
        this.adContext = clientConfig;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        ActionThunk action = new ActionThunk(this, 13);
        // PUBLICATION mode lets racing first calls to getStateObserver each run the initializer,
        // but all of them get the first value stored.
        this.observerLazy = LazyKt.lazy(mode, action);
    }

    public final StateObserver getStateObserver() {
        return (StateObserver) ((Lazy) this.observerLazy).getValue();
    }
}
