// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package n0;

/** A stored crash-shield entry. */
public final class e_2 {
    /** Whether the entry is worth sending; none is here. */
    public boolean a() {
        return false;
    }
}
