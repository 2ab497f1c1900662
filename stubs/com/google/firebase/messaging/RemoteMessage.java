// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public class RemoteMessage {
    /** The message data as received. */
    public final Bundle b;

    /** The data map, once built from the bundle. */
    public ArrayMap c;

    /** The notification, once built from the bundle. */
    public q d;

    public RemoteMessage(Bundle bundle) {
        this.b = bundle;
    }
}
