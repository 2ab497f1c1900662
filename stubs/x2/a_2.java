// Stand-in for a Google Play services internal class (not the real SDK): only the members this app calls.
package x2;

import java.util.HashMap;
import java.util.Map;

/** Pending requests by key; a is also their lock. */
public class a_2 {
    public final Map a = new HashMap();
}
