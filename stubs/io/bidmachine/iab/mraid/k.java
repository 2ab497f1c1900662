// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

public class k {
    public Object b;

    public void k(io.bidmachine.util.j_2 errorInfo) {
    }

    public void l() {
    }

    public void m(String url) {
    }
}
