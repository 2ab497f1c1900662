// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** One configuration value with its default. */
public class ConfigFlag {
    private final Object defaultValue;

    public ConfigFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The value for an app; this stand-in has only the default. */
    public Object get(Object appId) {
        return defaultValue;
    }
}
