// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

import android.app.Activity;
import android.os.Bundle;

public final class y_2 {
    public static final y_2 a = new y_2();

    /** The login logger for the activity; there is none here. */
    public u c(Activity activity) {
        return null;
    }

    public static Bundle b(String authId) {
        return new Bundle();
    }
}
