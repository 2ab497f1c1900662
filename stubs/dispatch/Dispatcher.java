// Stand-in for kotlinx.coroutines.CancellableContinuation (kotlinx.coroutines): hands on to the library.
package dispatch;

import kotlinx.coroutines.CancellableContinuation;

public interface Dispatcher extends CancellableContinuation {
    /** Resumes with value right in the dispatcher's current frame, without dispatching. */
    default void resume(Dispatchable dispatcher, Object value) {
        resumeUndispatched(dispatcher, value);
    }
}
