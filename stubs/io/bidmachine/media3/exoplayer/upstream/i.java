// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.upstream;

import java.io.IOException;

public interface i {
    default void e(k loadable, long elapsedRealtimeMs, long loadDurationMs) {
    }

    default void f(k loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }

    default void i(k loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    default h m(k loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        return null;
    }
}
