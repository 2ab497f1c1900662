// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package app.dispatch3;

import android.content.Context;

public final class ContextHolder {
    public Context context;
}
