// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import io.bidmachine.media3.exoplayer.source.o;
import java.lang.ref.WeakReference;

public class a_2 implements Runnable {
    public final Object e;
    public final Object f;
    public Object g;

    public a_2(Context context, Uri uri, ImageView imageView, o config) {
        this.e = new WeakReference<>(imageView);
        this.f = config;
    }

    public void run() {
    }
}
