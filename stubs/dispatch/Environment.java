// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** The running measurement environment; none here, so flags keep their defaults. */
public final class Environment {
    public static volatile Object current;

    private Environment() {
    }
}
