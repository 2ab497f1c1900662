package clock;

public interface TimeSource {
    /**
     * Captures the current instant as a mark from this source.
     */
    TimeMark markNow();
}
