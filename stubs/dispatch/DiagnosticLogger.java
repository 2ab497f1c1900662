// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** The measurement service's log, one channel per level. */
public final class DiagnosticLogger {
    public final LogChannel verbose = new LogChannel();
    public final LogChannel debug = new LogChannel();
    public final LogChannel info = new LogChannel();
    public final LogChannel warning = new LogChannel();
    public final LogChannel error = new LogChannel();
    public final LogChannel channel = new LogChannel();
}
