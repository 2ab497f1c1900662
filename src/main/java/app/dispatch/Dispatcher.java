package app.dispatch;

/**
 * The purchase sync callback, set by PurchaseManager.init; PurchaseSyncService reports a finished
 * order (and takes the next stored one) only while one is set.
 */
public final class Dispatcher {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }
}
