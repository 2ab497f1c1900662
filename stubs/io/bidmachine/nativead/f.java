// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead;

import android.net.Uri;
import io.bidmachine.AdProcessCallback;
import io.bidmachine.ImageData;
import io.bidmachine.ImageDataImpl;

public class f implements k {
    public ImageData m_2;
    public ImageDataImpl n;
    public Uri o;
    public io.bidmachine.iab.vast.i p;

    public static void e(f nativeAd) {
    }

    public AdProcessCallback getAdProcessCallback() {
        return null;
    }
}
