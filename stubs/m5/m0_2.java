// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package m5;

/** The session event encoder. */
public class m0_2 {
    public static final m0_2 b = new m0_2();

    /** The event as JSON text; the stand-in event has no fields. */
    public String a(l0_2 event) {
        return "{}";
    }
}
