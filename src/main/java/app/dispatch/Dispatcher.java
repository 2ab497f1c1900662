package app.dispatch;

/**
 * The purchase sync callback; PurchaseSyncService reports a finished order only while one is set.
 */
public final class Dispatcher {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }
}
