// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.measurer;

import java.util.ArrayList;
import java.util.Collection;

public class a_2 {
    public final Collection b = new ArrayList();
}
