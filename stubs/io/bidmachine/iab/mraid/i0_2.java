// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class i0_2 {
    public k a;
    public g0_2 c;
    public final AtomicBoolean d = new AtomicBoolean();
    public boolean h;

    public void a(String command, HashMap<String, String> params) {
    }

    public void f(String url) {
    }

    public void g() {
    }

    public void h(String script) {
    }
}
