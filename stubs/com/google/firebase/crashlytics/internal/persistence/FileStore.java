// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class FileStore {
    /** The directory the Crashlytics files live in. */
    public final File c;

    public FileStore(File c) {
        this.c = c;
    }
}
