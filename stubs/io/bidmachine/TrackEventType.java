// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public enum TrackEventType {
    InitLoading, Show;

    public static TrackEventType fromNumber(int number) {
        return null;
    }
}
