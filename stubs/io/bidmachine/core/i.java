// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.core;

public class i {
    public b_2 callback;
    public h currentState;
    public Object requestResult;
    public Object errorResult;

    public static void _access$100(i request) {
    }

    public boolean isCanceled() {
        return false;
    }
}
