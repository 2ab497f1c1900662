// Stand-in for the Firebase Crashlytics class (not the real SDK): only the members this app calls.
package com.google.firebase.crashlytics.internal.common;

import java.util.UUID;

public class IdManager {
    private final String installId = UUID.randomUUID().toString();

    /** The install ids; there is no Firebase installation here, so that id is null. */
    public s b(boolean refresh) {
        return new s(installId, null);
    }
}
