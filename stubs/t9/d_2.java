// Stand-in for kotlinx.coroutines' context scope (a CoroutineScope over a given context): only the members this app calls.
package t9;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class d_2 implements CoroutineScope {
    public final CoroutineContext b;

    public d_2(CoroutineContext b) {
        this.b = b;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return b;
    }
}
