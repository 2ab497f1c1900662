// Stand-in for the AppMetrica SDK class (not the real SDK): only the members this app calls.
package io.appmetrica.analytics.impl;

import android.content.Context;
import io.appmetrica.analytics.AppMetricaConfig;

public final class w1_2 {
    public void b(Context context, AppMetricaConfig config) {
    }
}
