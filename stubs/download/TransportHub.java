// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package download;

import android.content.Context;

import java.util.function.Function;

import destination.Endpoint;
import encoding.PayloadEncoding;

/** Hands out transports. */
public class TransportHub {
    private static final TransportHub INSTANCE = new TransportHub();

    public static void initialize(Context context) {
    }

    public static TransportHub getInstance() {
        return INSTANCE;
    }

    public Factory newFactory(Endpoint endpoint) {
        return new Factory();
    }

    /** Transports to one endpoint. */
    public static class Factory {
        public Transport getTransport(String name, PayloadEncoding encoding, Function<Object, byte[]> transform) {
            return new Transport();
        }
    }
}
