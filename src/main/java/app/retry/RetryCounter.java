package app.retry;

/**
 * Counts the timer's attempts to get a fid. The limit is reached after three attempts.
 */
public final class RetryCounter {
    public static final int LIMIT = 3;
    public static volatile int count;

    private RetryCounter() {
    }

    public static boolean hasReachedLimit() {
        return count >= LIMIT;
    }

    public static void reset() {
        count = 0;
    }
}
