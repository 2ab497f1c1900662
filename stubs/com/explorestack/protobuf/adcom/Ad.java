// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf.adcom;

public class Ad {
    public static class Event {
        public EventType getType() {
            return null;
        }

        public int getTypeValue() {
            return 0;
        }

        public String getUrl() {
            return null;
        }
    }
}
