// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package encoding;

/** The encoding of a payload by name, e.g. "json". */
public class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
