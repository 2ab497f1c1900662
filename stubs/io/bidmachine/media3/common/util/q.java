// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common.util;

public class q {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    public int a() {
        return 0;
    }

    public void C(int limit) {
    }

    public void F(int position) {
    }

    public void G(int bytes) {
    }

    public int g() {
        return 0;
    }

    public int t() {
        return 0;
    }

    public int z() {
        return 0;
    }

    public void D(byte[] data, int limit) {
    }
}
