// Stand-in for the Guava memoizing suppliers shaded into the Play Core HSDP SDK (not the real library): only the members this app calls.
package memo;

import java.io.Serializable;

/** Asks its serializable delegate once and keeps the answer. */
public final class SerializableMemoizedSource implements ValueSource, Serializable {
    private final ValueSource delegate;
    private transient boolean initialized;
    private transient Object value;

    public SerializableMemoizedSource(ValueSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (!initialized) {
            value = delegate.get();
            initialized = true;
        }
        return value;
    }
}
