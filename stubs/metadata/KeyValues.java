// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package metadata;

import java.util.Collections;
import java.util.Map;

/** A set of custom keys. */
public class KeyValues {
    private final Map values;

    public KeyValues(Map values) {
        this.values = values;
    }

    public Map asMap() {
        return Collections.unmodifiableMap(values);
    }

    /** Trimmed and cut to maxLength; null stays null. */
    public static String sanitize(int maxLength, String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
