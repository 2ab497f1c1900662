// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package p0;

/** The crash handler; it hands each uncaught exception to the handler it replaced. */
public final class a_2 implements Thread.UncaughtExceptionHandler {
    public static final Object b = new Object();
    public static a_2 c;

    private final Thread.UncaughtExceptionHandler previous;

    public a_2(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
