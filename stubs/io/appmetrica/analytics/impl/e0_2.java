// Stand-in for the AppMetrica SDK class (not the real SDK): only the members this app calls.
package io.appmetrica.analytics.impl;

import android.content.Context;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;

public final class e0_2 {
    public static void a(e0_2 facade, Context context, AppMetricaLibraryAdapterConfig config) {
    }
}
