package app.error;

/**
 * Base of exceptions thrown as one shared instance whose stack trace is cleared.
 */
public abstract class NoStackException extends Exception {
    /** Set as the stack trace of a shared instance, so it reports no frames. */
    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
