// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common.audio;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class c_2 {
    public static ArrayList a(List tasks) {
        return null;
    }

    public static Set<String> p(String origin) {
        return java.util.Collections.singleton(origin);
    }

    /** The two contexts joined; elements of the second win. */
    public static kotlin.coroutines.CoroutineContext n(kotlin.coroutines.CoroutineContext first, kotlin.coroutines.CoroutineContext second) {
        return first.plus(second);
    }
}
