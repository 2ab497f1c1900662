// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.state;

import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public final AtomicBoolean d = new AtomicBoolean();
    public final AtomicBoolean m = new AtomicBoolean();
    public final AtomicBoolean j = new AtomicBoolean();

    public void a(int state) {
    }

    public boolean b() {
        return false;
    }

    public boolean c(boolean loaded) {
        return false;
    }
}
