// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import android.net.Uri;

public class ImageDataImpl implements ImageData {
    public void setLocalUri(Uri uri) {
    }
}
