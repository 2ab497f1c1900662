/*
 * Tracks the verification state of in-app purchases by order ID in one shared, synchronized map.
 * verifyIapPurchase parses the purchase JSON, stores an entry marked verifying and hands the
 * purchase to PurchaseManager; if that hand-off fails, the entry is marked as no longer verifying.
 * onVerifyFinished later copies status, sequence and verification result into the entry. The query
 * methods turn an entry into a code: 0 for unknown, 1 while verifying, 2 when status and result
 * are both zero, and 3 otherwise. init must run first so PurchaseManager has a context and the
 * verify listener.
 */
package com.ralvalor.unity.iap.verification;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.config.IapConfig;

import purchase.sync.PurchaseManager;
import purchase.sync.PurchaseRecord;
import purchase.sync.VerifyListener;
import verification.PurchaseListenerAdapter;
import verification.VerificationState;

@Keep
public final class IapVerification {
    public static final IapVerification INSTANCE;
    private static final String TAG = "IapVerification";
    /**
     * Keyed by order ID, and every read and write locks the map itself; a second submission with
     * the same order ID replaces the earlier entry.
     */
    private static final HashMap<String, VerificationState> _verificationStates;
    private static VerifyListener verifyPurchaseListener;

    private IapVerification() {
    }

    private final boolean verifyPurchase(Purchase purchase, SkuDetails skuDetails) {
        try {
            List products = purchase.getProducts();
            // Returns false instead of throwing, so the caller can clear the verifying flag.
            if (products.isEmpty()) {
                Log.e("IapVerification", "IAP: Failed to submit verification: purchase has no products");
                return false;
            } else {
                // Only the first product is recorded, so a purchase listing several products is
                // reported under that one SKU.
                String sku = (String) products.get(0);
                Log.d("verifyPurchase", "sku is " + sku);
                purchase.getSignature();
                // Returning true only means the record was handed off; the entry stays verifying
                // until onVerifyFinished updates it.
                PurchaseManager.instance.recordPurchase(skuDetails.getType(), sku, skuDetails.getPrice(), skuDetails.getPriceAmountMicros(), skuDetails.getPriceCurrencyCode(), purchase.getOrderId(), purchase.getPurchaseToken(), purchase.getPurchaseTime());
                return true;
            }
        } catch (Exception e) {
            Log.e("IapVerification", "IAP: Failed to submit verification", e);
            return false;
        }
    }

    public final void init(Context context) {
        if (context == null) {
            Log.e("IapVerification", "IAP: Failed to initialize verification: context is null");
        } else {
            try {
                IapConfig.verifyTimeout = 12000;
                PurchaseManager ins = PurchaseManager.instance;
                ins.init(context);
                // The listener is created in the static block, so it is already non-null here.
                ins.listener = verifyPurchaseListener;
            } catch (Exception e) {
                Log.e("IapVerification", "IAP: Failed to initialize verification", e);
            }
        }
    }

    @Keep
    public final boolean isIapVerifying() {
        // Returns true as soon as any entry is still verifying; an empty map, or one where every
        // entry has finished, gives false.
        Map states = _verificationStates;

        synchronized (states) {
            boolean verifying;
            if (states.isEmpty()) {
                verifying = false;
            } else {
                Iterator iterator = states.entrySet().iterator();

                while (true) {
                    verifying = iterator.hasNext();
                    if (!verifying) {
                        verifying = false;
                        break;
                    }

                    Map.Entry entry = (Map.Entry) iterator.next();
                    VerificationState state = (VerificationState) entry.getValue();
                    if (state.verifying) {
                        verifying = true;
                        break;
                    }
                }
            }

            return verifying;
        }
    }

    @Keep
    public final int isTruePay(String orderId) {
        // A null or empty order ID gives 0, the same as an order that was never submitted.
        if (orderId != null && orderId.length() != 0) {
            HashMap states = _verificationStates;
            synchronized (states) {
                VerificationState state = (VerificationState) states.get(orderId);
                if (state == null) {
                    return 0;
                }

                if (state.verifying) {
                    return 1;
                }

                // Example: status 0, verifyResult 0 and sequence 1 give 3 here but 2 from
                // getIapVerifyState, because only this method also requires sequence 2.
                return state.status == 0 && state.verifyResult == 0 && state.sequence == 2 ? 2 : 3;
            }
        }

        return 0;
    }

    @Keep
    public final int getIapVerifyState(String orderId) {
        if (orderId != null && orderId.length() != 0) {
            HashMap states = _verificationStates;
            synchronized (states) {
                VerificationState state = (VerificationState) states.get(orderId);
                if (state == null) {
                    return 0;
                }

                if (state.verifying) {
                    return 1;
                }

                return state.status == 0 && state.verifyResult == 0 ? 2 : 3;
            }
        }

        return 0;
    }

    @Keep
    public final void verifyIapPurchase(String originalJson, String signature, String skuDetailsJson) {
        try {
            // A null skuDetailsJson throws here and ends in the catch below, so no entry is
            // created for the order.
            SkuDetails skuDetails = new SkuDetails(Objects.requireNonNull(skuDetailsJson));
            Purchase purchase = new Purchase(originalJson, signature);
            Log.d("IapVerification", "IAP: VerifyIapPurchase, packageName: " + purchase.getPackageName());
            String orderId = purchase.getOrderId();
            if (orderId != null && orderId.length() != 0) {
                HashMap states = _verificationStates;
                synchronized (states) {
                    VerificationState newState = new VerificationState();
                    // Starting sequence and verifyResult at -1 means that, if the hand-off fails
                    // and verifying is cleared, both query methods return 3 for this order.
                    newState.sequence = -1;
                    newState.verifyResult = -1;
                    newState.verifying = true;
                    states.put(orderId, newState);
                }

                if (verifyPurchase(purchase, skuDetails)) {
                    return;
                }

                states = _verificationStates;
                synchronized (states) {
                    VerificationState state = (VerificationState) states.get(orderId);
                    if (state == null) {
                        return;
                    }

                    state.verifying = false;
                }

            } else {
                Log.e("IapVerification", "IAP: Failed to prepare purchase verification: orderId is null or empty");
            }
        } catch (Exception e) {
            // Only the exception's class name is logged, not its message.
            String message = "IAP: Failed to prepare purchase verification: errorType=" + e.getClass().getSimpleName();
            Log.e("IapVerification", message);
        }

    }

    public final void onVerifyFinished(int result, PurchaseRecord purchaseRecord) {
        HashMap states = _verificationStates;
        synchronized (states) {
            String orderId = purchaseRecord.orderId;
            // Records without an order ID, or for orders never submitted through
            // verifyIapPurchase, leave the map unchanged.
            if (orderId == null) {
                return;
            }

            VerificationState verificationState = (VerificationState) states.get(orderId);
            if (verificationState == null) {
                return;
            }

            verificationState.sequence = purchaseRecord.sequence;
            verificationState.verifyResult = purchaseRecord.verifyResult;
            verificationState.verifying = false;
            verificationState.status = result;
        }
    }

    static {
        // INSTANCE, the map and the listener are all created here, so they exist before any method
        // can be called.
        INSTANCE = new IapVerification();
        _verificationStates = new HashMap();
        verifyPurchaseListener = new PurchaseListenerAdapter(0);
    }

    public static final IapVerification getInstance() {
        return INSTANCE;
    }
}
