// Stand-in for an outlined platform call that the app's build placed in this Google package (not SDK code): only the members this app calls.
package com.google.android.gms.internal.ads;

import android.view.inputmethod.InputMethodSubtype;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class h {
    private h() {
    }

    public static Locale.Category l() {
        return Locale.Category.DISPLAY;
    }

    public static Locale m() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    public static String i(InputMethodSubtype subtype) {
        return subtype.getLanguageTag();
    }

    /** Closes an executor: shuts it down and waits until it ends; an interrupt stops it now. */
    public static void y(ExecutorService executor) {
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
