/*
 * A Flow that can create another Flow from a coroutine context, an int and a BufferOverflow mode.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

public interface FlowFactory extends kotlinx.coroutines.flow.Flow {
    kotlinx.coroutines.flow.Flow create(CoroutineContext context, int flags, kotlinx.coroutines.channels.BufferOverflow emitMode);
}
