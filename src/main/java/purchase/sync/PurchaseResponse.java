package purchase.sync;

import com.facebook.appevents.f;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Handles the answers of the purchase verification server. Both the submit and the result request
 * answer {"status": 100 | 200 | 500, "result": 0 for a valid purchase, "requestToken": "...",
 * "purchaseType": ...}; 100 means pending, and the result is asked again with the request token.
 * purchaseType is kept as the record's sequence (stored as "PurchaseType"; isTruePay reads it).
 */
public final class PurchaseResponse {
    private PurchaseResponse() {
    }

    /** The answer to a submit (owner is a PurchaseManager or a PurchaseSyncService). */
    public static void onAnswer(Object owner, PurchaseRecord record, f body) {
        onAnswer(owner, record, null, body);
    }

    /**
     * The answer to a submit or result request. An unreadable answer leaves the order pending
     * with the token it had.
     */
    public static void onAnswer(Object owner, PurchaseRecord record, String requestToken, f body) {
        int status = 100;
        int result = -1;
        String token = requestToken;
        try {
            JSONObject answer = new JSONObject(new String((byte[]) body.b, StandardCharsets.UTF_8));
            status = answer.optInt("status", 100);
            result = answer.optInt("result", -1);
            token = answer.optString("requestToken", requestToken);
            record.sequence = answer.optInt("purchaseType", record.sequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
        update(owner, record, status, result, token);
    }

    /**
     * No answer came. A sync order is tried again at the next tick; any other order stays pending,
     * so its result is asked again until the verify timeout.
     */
    public static void onError(Object owner, PurchaseRecord record, String requestToken) {
        if (owner instanceof PurchaseSyncService && requestToken == null) {
            ((PurchaseSyncService) owner).orders.remove(record.purchaseToken);
            PurchaseSyncService.ready = true;
            return;
        }
        update(owner, record, 100, -1, requestToken);
    }

    private static void update(Object owner, PurchaseRecord record, int status, int result, String token) {
        if (owner instanceof PurchaseSyncService) {
            PurchaseSyncService.updateOrderStatus((PurchaseSyncService) owner, record.purchaseToken, status, result, token);
        } else {
            PurchaseManager.updateOrderStatus((PurchaseManager) owner, record.purchaseToken, status, result, token);
        }
    }
}
