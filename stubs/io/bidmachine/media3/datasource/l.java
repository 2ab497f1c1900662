// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.datasource;

import android.content.Context;

public class l implements h {
    public l(Context context, h baseDataSource) {
    }

    public void close() {
    }
}
