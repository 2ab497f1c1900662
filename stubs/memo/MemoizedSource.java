// Stand-in for the Guava memoizing suppliers shaded into the Play Core HSDP SDK (not the real library): only the members this app calls.
package memo;

/** Asks its delegate once and keeps the answer. */
public final class MemoizedSource implements ValueSource {
    private ValueSource delegate;
    private Object value;

    public MemoizedSource(ValueSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (delegate != null) {
            value = delegate.get();
            delegate = null;
        }
        return value;
    }
}
