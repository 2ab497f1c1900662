// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import report.EventException;
import report.EventSignal;

/** The crash report data capture: a the context, d the stack trace trimmer. */
public class o {
    public final Context a;
    public final io.bidmachine.util.n_2 d;

    public o(Context context, IdManager idManager, AppData appData, io.bidmachine.util.n_2 stackTraceTrimmer,
             SettingsProvider settingsProvider) {
        this.a = context;
        this.d = stackTraceTrimmer;
    }

    /** The loaded binaries; none are known here. */
    public List a() {
        return new ArrayList();
    }

    /** The device section for the orientation; none here. */
    public Object b(int orientation) {
        return null;
    }

    /** The frames of a thread. */
    public static List d(StackTraceElement[] frames, int importance) {
        return Arrays.asList(frames);
    }

    public static EventException c(com.google.firebase.messaging.s trimmed, int depth) {
        return new EventException();
    }

    public static EventSignal e() {
        return new EventSignal();
    }
}
