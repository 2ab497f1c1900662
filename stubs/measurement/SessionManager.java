// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** Sessions and engagement time. */
public class SessionManager {
    public Object b;
    public final Engagement engagement = new Engagement();

    /** Measures engagement time. */
    public static class Engagement {
        public void start() {
        }
    }
}
