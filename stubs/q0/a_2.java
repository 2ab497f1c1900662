// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package q0;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The crash shield: the classes it has turned off, and where failures are reported. */
public final class a_2 {
    public static final Set<Object> a = Collections.synchronizedSet(new HashSet<>());
    public static boolean b;

    public static void a(Object owner, Throwable error) {
    }
}
