// Stand-in for the Facebook SDK's exception analyzer (not the real SDK): only the members this app calls.
package logging;

public final class Logger {
    private Logger() {
    }

    /** Looks for SDK features in the throwable's stack; there are none to report here. */
    public static void log(Throwable error) {
    }
}
