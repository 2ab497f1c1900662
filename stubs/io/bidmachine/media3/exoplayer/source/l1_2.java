// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.common.u0;

public class l1_2 {
    public final int a;
    private final u0[] groups;

    public l1_2(u0... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public u0 a(int index) {
        return groups[index];
    }
}
