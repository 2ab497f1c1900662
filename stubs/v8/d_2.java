// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (kotlin stdlib): hands on to the library.
package v8;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public interface d_2 extends CoroutineStackFrame {
    /** No stack trace element of its own. */
    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
