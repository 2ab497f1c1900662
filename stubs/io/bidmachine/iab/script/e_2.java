// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.script;

public class e_2 {
    public static final int[] $EnumSwitchMapping$0 = new int[0];
}
