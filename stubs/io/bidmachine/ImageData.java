// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageData {
    default String getRemoteUrl() {
        return null;
    }

    default Uri getLocalUri() {
        return null;
    }

    default Bitmap getImage() {
        return null;
    }
}
