// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common.util;

public class p {
    public p(byte[] data, int limit) {
    }

    public boolean h() {
        return false;
    }

    public int i(int numBits) {
        return 0;
    }

    public void s() {
    }

    public void t(int numBits) {
    }
}
