// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead.tasks;

import android.net.Uri;

public interface k {
    default void s(e_2 task) {
    }

    default void v(e_2 task, Uri uri) {
    }
}
