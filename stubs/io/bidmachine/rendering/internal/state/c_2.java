// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.state;

import kotlinx.coroutines.CoroutineScope;

public class c_2 {
    public io.bidmachine.rendering.internal.d_2 p;

    public boolean b() {
        return false;
    }

    public CoroutineScope h() {
        return null;
    }
}
