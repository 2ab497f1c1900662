package purchase.sync;

/**
 * Set on PurchaseManager by IapVerification.init. Results are reported only while one is set.
 */
public interface VerifyListener {
}
