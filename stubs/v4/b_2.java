// Stand-in for a Firebase encoders internal (not the real SDK): only the members this app calls.
package v4;

/** Thrown when a value cannot be encoded. */
public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
