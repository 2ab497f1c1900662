// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

public final class UserSettingsManager {
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }
}
