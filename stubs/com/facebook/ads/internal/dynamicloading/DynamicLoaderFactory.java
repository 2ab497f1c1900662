// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    /** The loader of the ad code; here it makes media view parts that do nothing. */
    public static Loader makeLoader(Context context) {
        return () -> (params, view) -> { };
    }

    public interface Loader {
        MediaView.Api createMediaViewApi();
    }
}
