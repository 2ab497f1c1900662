// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class c_2 implements io.bidmachine.utils.lazy.b_2 {
    public c_2(int type, Object target) {
    }
}
