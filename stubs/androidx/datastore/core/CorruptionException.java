// Stand-in for the androidx.datastore class (not the real library): only the members this app calls.
package androidx.datastore.core;

import java.io.IOException;

public class CorruptionException extends IOException {
}
