// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf.openrtb;

public class Response {
}
