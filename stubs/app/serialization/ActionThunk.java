// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package app.serialization;

import io.bidmachine.rendering.internal.state.ManagedAdState;
import io.bidmachine.rendering.internal.state.StateObserver;

import kotlin.jvm.functions.Function0;

/** A deferred step the SDK builds with a case code; case 13 makes the state observer of a managed ad state. */
public final class ActionThunk implements Function0<Object> {
    public final Object owner;
    public final int code;

    public ActionThunk(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public Object invoke() {
        if (code == 13) {
            ManagedAdState state = (ManagedAdState) owner;
            return new StateObserver(state, state.adContext);
        }
        return null;
    }
}
