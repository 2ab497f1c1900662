// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.event;

import java.util.ArrayList;

public class b_2 {
    public b_2(Object controller, io.bidmachine.rendering.model.a0_2 event, ArrayList actions, Object[] args) {
    }

    public Object invoke(Object tasks) {
        return null;
    }
}
