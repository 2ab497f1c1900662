// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead.tasks;

import android.net.Uri;

public interface f {
    default void b(j_2 loader, Uri uri, io.bidmachine.iab.vast.i vastAd) {
    }

    default void u(j_2 loader) {
    }
}
