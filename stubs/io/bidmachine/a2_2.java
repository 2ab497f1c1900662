// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class a2_2 {
    public Object a;
    public Tracker c;

    public static class Tracker {
        public void eventStart(TrackEventType type, Object params) {
        }
    }
}
