// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** A user property set under a condition. */
public class ConditionalProperty {
    public String appId;
    public UserProperty userProperty;

    /** The property's name and value. */
    public static class UserProperty {
        public Object value;

        /** The value; null clears the property. */
        public Object zza() {
            return value;
        }
    }
}
