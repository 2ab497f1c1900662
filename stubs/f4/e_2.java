// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package f4;

import b5.c_2;

/** A component factory. */
public interface e_2 {
    Object d(c_2 container);
}
