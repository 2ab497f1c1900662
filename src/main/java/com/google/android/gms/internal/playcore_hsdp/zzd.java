package com.google.android.gms.internal.playcore_hsdp;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.a_2;

public final class zzd {
    private final String zza;

    public zzd(String tag) {
        this.zza = a_2.h("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat("PhoneskyVerificationUtils");
    }

    public final int zza(String message, @Nullable Object... args) {
        int i = 0;
        // Level 5 is Log.WARN. When the tag is not loggable at that level, nothing is written and
        // 0 is returned.
        if (Log.isLoggable("PlayCore", 5)) {
            i = Log.w("PlayCore", this.zza + " : " + message);
        }
        return i;
    }
}
