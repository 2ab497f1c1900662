// Stand-in for a BidMachine SDK interface (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

import io.bidmachine.iab.b_2;

public interface i {
    void a(MraidAdView view, b_2 error);

    void i(MraidAdView view, b_2 error);

    void o(MraidAdView view, b_2 error);
}
