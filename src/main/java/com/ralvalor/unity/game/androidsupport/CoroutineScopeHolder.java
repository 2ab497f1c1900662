/*
 * Builds one coroutine scope per instance on the main dispatcher under a SupervisorJob, so a
 * failing child coroutine does not cancel its siblings or the scope.
 */
package com.ralvalor.unity.game.androidsupport;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class CoroutineScopeHolder {
    public final CoroutineScope scope;

    public CoroutineScopeHolder() {
        this.scope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
    }
}
