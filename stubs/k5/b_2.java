// Stand-in for a Firebase SDK internal (not the real SDK): only the members this app calls.
package k5;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import java.util.Set;

/** The user agent publisher. */
public class b_2 {
    public b_2(Set versions, GlobalLibraryVersionRegistrar registrar) {
    }
}
