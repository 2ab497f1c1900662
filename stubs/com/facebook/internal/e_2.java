// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class e_2 extends BroadcastReceiver {
    public final Object b;

    public e_2(Object services) {
        this.b = services;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
