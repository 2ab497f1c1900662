/*
 * CoroutineScope tied to an AdState's lifetime. Its context is built by c_2.n from a new
 * SupervisorJob and the ClientConfig's coroutine context. If the state is already destroyed, the
 * constructor cancels the scope at once; otherwise it registers itself as a listener.
 * onStateChanged then cancels the scope and unregisters when that same state sends event 13.
 */
package io.bidmachine.rendering.internal.state;

import io.bidmachine.media3.common.audio.c_2;
import io.bidmachine.rendering.internal.ClientConfig;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class StateObserver implements CoroutineScope, StateListener {

    public final AdState adState;
    public final CoroutineContext coroutineContext;

    public StateObserver(AdState adState, ClientConfig clientConfig) {
        clientConfig.getClass();
        this.adState = adState;
        this.coroutineContext = c_2.n(SupervisorKt.SupervisorJob(null), clientConfig.getCoroutineContext());
        // A state destroyed earlier has already cleared its listeners and will not send 13 again,
        // so cancelling here is the only point where this scope ends.
        if (adState.destroyed.get()) {
            CoroutineScopeKt.cancel(this, null);
        } else if (!adState.destroyed.get()) {
            synchronized (adState.listeners) {
                adState.listeners.add(this);
            }
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(AdState adState, int event) {
        // As in AdStateLogger, code 0 ends in a NullPointerException.
        if (event == 0) {
            throw null;
        }
        AdState adState2 = this.adState;
        // On destruction of the observed state, cancel the scope and stop listening.
        if (event == 13 && adState2.equals(adState)) {
            CoroutineScopeKt.cancel(this, null);
            synchronized (adState.listeners) {
                adState.listeners.remove(this);
            }
        }
    }
}
