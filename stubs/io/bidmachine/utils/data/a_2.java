// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.utils.data;

public class a_2 {
    public Object b;

    public boolean g() {
        return false;
    }

    public boolean h() {
        return false;
    }
}
