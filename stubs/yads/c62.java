// Stand-in for a Yandex Mobile Ads SDK internal class (not the real SDK): only the members the app calls.
package yads;

import java.util.Collections;
import java.util.List;

public final class c62 {
    /** An unmodifiable copy of the list. */
    public static List b(List list) {
        return Collections.unmodifiableList(new java.util.ArrayList(list));
    }
}
