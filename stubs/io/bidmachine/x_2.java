// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class x_2 {
    public static void a(AdRequestParameters parameters, NetworkAdUnitManager manager, com.explorestack.protobuf.openrtb.Response response, Object callback) {
    }
}
