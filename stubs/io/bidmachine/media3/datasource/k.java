// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.datasource;

import android.net.Uri;
import java.util.Map;

public class k {
    public final Uri a;

    public k(Uri uri, int httpMethod, byte[] httpBody, Map headers, long position, long length, String key, int flags) {
        this.a = uri;
    }
}
