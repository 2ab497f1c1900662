// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.messaging.cpp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
