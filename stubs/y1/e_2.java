// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package y1;

/** An event transformer. */
public interface e_2 {
    Object apply(Object value);
}
