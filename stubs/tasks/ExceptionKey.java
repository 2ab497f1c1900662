// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler.Key (kotlinx.coroutines): hands on to the library.
package tasks;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionKey {
    public static final CoroutineExceptionHandler.Key INSTANCE = CoroutineExceptionHandler.Key;

    private ExceptionKey() {
    }
}
