// Stand-in for the AppMetrica SDK class (not the real SDK): only the members this app calls.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

public final class O0 {
    public static void a(O0 reporter, PluginErrorDetails details, String message) {
    }
}
