// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

/** A log message about a page load error. */
public class h0_2 implements io.bidmachine.utils.lazy.b_2 {
    public final String a;
    public final String b;
    public final int c;

    public h0_2(String failingUrl, String description, int errorCode) {
        this.a = failingUrl;
        this.b = description;
        this.c = errorCode;
    }
}
