/*
 * Writes WARN-level log lines under a fixed tag, each prefixed with the uid and pid captured at
 * construction and then the caller's tag.
 */
package com.google.android.gms.internal.playcore_hsdp;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import androidx.annotation.Nullable;
import androidx.fragment.app.a_2;

public final class zzd {
    private final String zza;

    public zzd(String tag) {
        this.zza = a_2.h("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat(tag);
    }

    public final int zza(String message, @Nullable Object... args) {
        int i = 0;
        // When the tag is not loggable at WARN, nothing is written and 0 is returned.
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            i = Log.w("PlayCore", this.zza + " : " + zzb(message, args));
        }
        return i;
    }

    private static String zzb(String message, @Nullable Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            // Locale.US keeps number formatting the same on every device; a mismatched pattern,
            // such as "%d" given a String, throws and the raw message is logged instead.
            return String.format(Locale.US, message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }
}
