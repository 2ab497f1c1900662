/*
 * Holds one instance, created at class load, whose stack trace is replaced with EMPTY_STACK_TRACE.
 */
package app.error;

public final class SharedNoStackException extends NoStackException {
    public static final SharedNoStackException instance;

    static {
        SharedNoStackException exception = new SharedNoStackException();
        exception.setStackTrace(EMPTY_STACK_TRACE);
        instance = exception;
    }
}
