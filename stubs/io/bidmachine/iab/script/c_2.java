// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.script;

public class c_2 implements io.bidmachine.utils.lazy.b_2 {
    public c_2(io.bidmachine.rendering.model.z0_2 script, int type) {
    }
}
