// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class UrlProvider {
    public static void setAuctionUrlFromSuccessRequest(String url) {
    }
}
