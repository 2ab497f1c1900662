// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf.adcom;

public enum EventType {
    EVENT_TYPE_IMPRESSION;
}
