// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

import android.os.Bundle;
import java.util.concurrent.ScheduledExecutorService;

public final class u {
    public static ScheduledExecutorService d;

    /** Facebook app version, if known. */
    public String c;

    public void a(Bundle bundle, String eventName) {
    }
}
