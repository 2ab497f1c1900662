/*
 * A clock abstraction whose markNow returns a kotlin TimeMark.
 */
package clock;

import kotlin.time.TimeMark;

public interface TimeSource {
    TimeMark markNow();
}
