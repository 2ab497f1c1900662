// Stand-in for a Firebase encoders internal (not the real SDK): only the members this app calls.
package v4;

/** An object encoder. */
public interface d_2 extends a_2 {
}
