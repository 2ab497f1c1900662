// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class p1_2 implements io.bidmachine.utils.lazy.b_2 {
    public p1_2(int action, io.bidmachine.utils.a_2 error, int type) {
    }
}
