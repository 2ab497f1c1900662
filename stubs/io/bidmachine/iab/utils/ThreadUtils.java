// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.iab.utils;

import io.bidmachine.rendering.internal.ControllerListener;

public final class ThreadUtils {
    /** Runs the task here; a failure goes to the task instead of up the stack. */
    public static void runSafely(ControllerListener task) {
        try {
            task.execute();
        } catch (Throwable throwable) {
            task.onError(throwable);
        }
    }
}
