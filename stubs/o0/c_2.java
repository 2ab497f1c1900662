// Stand-in for a Facebook SDK internal (not the real SDK): only the members this app calls.
package o0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);

    public static void a() {
    }
}
