package verification;

import purchase.sync.VerifyListener;

/**
 * The verify listener IapVerification hands to PurchaseManager.
 */
public final class PurchaseListenerAdapter implements VerifyListener {
    public final int kind;

    public PurchaseListenerAdapter(int kind) {
        this.kind = kind;
    }
}
