// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.dash.manifest;

import java.util.ArrayList;
import java.util.List;

public class m {
    public final List c = new ArrayList();

    public String a() {
        return null;
    }
}
