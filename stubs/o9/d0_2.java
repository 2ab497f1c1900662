// Stand-in for kotlinx.coroutines' CoroutineScope(...) and SupervisorJob() builders, handing on to the library: only the members this app calls.
package o9;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class d0_2 {

    private d0_2() {
    }

    /** A scope over context; a Job is added when context has none. */
    public static t9.d_2 a(CoroutineContext context) {
        return new t9.d_2(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    /** A new SupervisorJob with no parent. */
    public static CompletableJob d() {
        return SupervisorKt.SupervisorJob(null);
    }

    /** Cancels the scope's job. */
    public static void h(kotlinx.coroutines.CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
