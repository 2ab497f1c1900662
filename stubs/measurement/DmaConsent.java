// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

/** DMA consent values with the source that set them; settings is the stored form. */
public class DmaConsent {
    public final Map consents;
    public final int source;
    public final Boolean dmaRegion;
    public final String displayText;
    public final String settings;

    public DmaConsent(EnumMap consents, int source, Boolean dmaRegion, String displayText) {
        this.consents = consents == null ? new EnumMap<>(ConsentType.class) : consents;
        this.source = source;
        this.dmaRegion = dmaRegion;
        this.displayText = displayText;
        this.settings = String.valueOf(source);
    }

    /** The same, source first. */
    public DmaConsent(int source, EnumMap consents, Boolean dmaRegion, String displayText) {
        this(consents, source, dmaRegion, displayText);
    }

    /** Reads the stored form; nothing stored gives source 100. */
    public static DmaConsent parse(String settings) {
        int source = 100;
        if (settings != null) {
            try {
                source = Integer.parseInt(settings);
            } catch (NumberFormatException e) {
                source = 100;
            }
        }
        return new DmaConsent(null, source, null, null);
    }

    /** No consent values are read from the bundle in this stand-in. */
    public static DmaConsent fromBundle(int source, Bundle bundle) {
        return new DmaConsent(null, source, null, null);
    }

    public static Boolean personalizationFromBundle(Bundle bundle) {
        return null;
    }

    @Override
    public String toString() {
        return settings;
    }
}
