// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package t1;

import java.io.File;

import n0.e_2;

public final class b_2 {
    /** Reads a stored crash-shield entry from file. */
    public static e_2 D(File file) {
        return new e_2();
    }
}
