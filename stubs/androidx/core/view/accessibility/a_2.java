// Stand-in for an outlined AndroidX API-32 helper (not the real library): only the members this app calls.
package androidx.core.view.accessibility;

import android.media.AudioAttributes;

public final class a_2 {
    private a_2() {
    }

    /** Adds the API 32 audio attribute settings to the builder; this stand-in adds none. */
    public static void e(AudioAttributes.Builder builder) {
    }
}
