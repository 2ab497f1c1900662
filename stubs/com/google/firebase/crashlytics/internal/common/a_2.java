// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

import report.CrashReport;

/** A stored report: a the report, b its session id (the file name), c its file. */
public class a_2 {
    public final CrashReport a;
    public final String b;
    public final File c;

    public a_2(CrashReport report, String sessionId, File file) {
        this.a = report;
        this.b = sessionId;
        this.c = file;
    }
}
