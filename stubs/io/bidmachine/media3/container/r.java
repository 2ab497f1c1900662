// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.container;

import java.nio.ByteBuffer;

public class r {
    public int a;
    public ByteBuffer b;
}
