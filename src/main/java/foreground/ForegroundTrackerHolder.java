package foreground;

/**
 * The process-wide foreground tracker.
 */
public class ForegroundTrackerHolder {
    public static final ForegroundTracker instance = new ForegroundTracker();
}
