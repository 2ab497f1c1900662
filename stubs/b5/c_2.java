// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package b5;

import java.util.Set;

/** A component container. */
public interface c_2 {
    Set k(Class type);
}
