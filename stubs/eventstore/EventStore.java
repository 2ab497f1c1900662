// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package eventstore;

import android.content.Context;

public final class EventStore {
    public static final String VERSION = "1";

    public EventStore(Context context, String name, int version) {
    }
}
