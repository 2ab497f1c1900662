// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package app.dispatch;

import android.os.Bundle;

import measurement.ConsentType;

import java.util.EnumMap;

/** Storage consent values with the source that set them; a lower source takes precedence. */
public class ConsentSettings {
    public final EnumMap consents;
    public final int source;

    public ConsentSettings(EnumMap consents, int source) {
        this.consents = consents;
        this.source = source;
    }

    /** No values set, for the given source. */
    public ConsentSettings(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    public static boolean hasPrecedence(int source, int other) {
        return source <= other;
    }

    /** No consent values are read from the bundle in this stand-in. */
    public static ConsentSettings fromBundle(int source, Bundle bundle) {
        return new ConsentSettings(source);
    }

    /** Nothing counts as granted in this stand-in. */
    public boolean isGranted(ConsentType type) {
        return false;
    }
}
