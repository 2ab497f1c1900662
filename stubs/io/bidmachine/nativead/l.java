// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead;

import io.bidmachine.ImageData;

public class l {
    public ImageData f;
    public boolean j;
}
