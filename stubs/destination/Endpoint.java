// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package destination;

/** Where reports go. */
public class Endpoint {
    public final String prefix;
    public final String suffix;

    public Endpoint(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
