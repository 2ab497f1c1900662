// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public enum AdsFormat {
    ;

    public static AdsFormat byRemoteName(String name) {
        return null;
    }

    public String getRemoteName() {
        return null;
    }
}
