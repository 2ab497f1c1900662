// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    /** The message data as received. */
    public final Bundle b;

    public RemoteMessage(Bundle bundle) {
        this.b = bundle;
    }
}
