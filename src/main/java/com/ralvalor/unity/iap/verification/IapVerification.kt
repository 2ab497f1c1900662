/*
 * Tracks verification of Google Play purchases by order id, so that callers can poll for the
 * outcome. init configures IapClient and registers the result listener, so it must run before
 * verifyIapPurchase. Each verification call stores a VerifyState marked verifying and passes the
 * purchase and SKU fields to IapClient.verify. When the listener reports back, onVerifyFinished
 * copies the result, purchase state and response code into that order's state and clears
 * verifying. The polling methods read this shared map under its lock and map it onto VerifyCode
 * values.
 */
package com.ralvalor.unity.iap.verification

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import iapclient.GooglePurchase
import iapclient.IapClient
import iapclient.IapConfig

@Keep
object IapVerification {
    /**
     * Maps each order id to its state. Entries are never removed, and a repeated order id replaces
     * its earlier state.
     */
    private val _verificationStates: HashMap<String, VerifyState>
    private const val TAG = "IapVerification"

    @JvmStatic
    fun getInstance(): IapVerification {
        return this
    }

    fun init(context: Context?) {
        IapConfig.setDebug(false)
        IapConfig.setTimeout(12)
        IapClient.instance().init(context)
        IapClient.instance().setVerifyListener(verifyPurchaseListener)
    }

    //region Iap Verification
    @Keep
    fun verifyIapPurchase(purchaseData: String?, signature: String?, skuDetailsJson: String?) {
        try {
            // A null argument throws at !!, and malformed JSON throws in the constructors. Both
            // are caught below, so nothing is recorded for that purchase.
            val skuDetails = SkuDetails(skuDetailsJson!!)
            val purchase = Purchase(purchaseData!!, signature!!)
            Log.d(
                TAG,
                "IAP: VerifyIapPurchase, packageName: " + purchase.packageName
            )
            val orderId = purchase.orderId
            // Purchases without an order id are neither tracked nor verified.
            if (orderId != null) {
                val state = VerifyState(orderId)
                state.verifying = true
                // The state is stored before verify is called, so a result delivered by the
                // listener can find this entry.
                _verificationStates[orderId] = state
                verifyPurchase(purchase, skuDetails)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Keep
    fun isIapVerifying(): Boolean {
        var result: Boolean
        synchronized(_verificationStates) {
            if (_verificationStates.isEmpty()) {
                result = false
            } else {
                result = false
                // Returns true as soon as one entry is still verifying; an empty map gives false.
                for (verificationPair in _verificationStates.entries) {
                    if (verificationPair.value.verifying) {
                        result = true
                        break
                    }
                }
            }
        }
        return result
    }

    @Keep
    fun isTruePay(orderId: String): Int {
        synchronized(_verificationStates) {
            // An unknown order id gives None (0).
            val verificationState = _verificationStates[orderId] ?: return VerifyCode.None.code

            // Example: with verifying false, verifyResult 0, responseCode 0 and purchaseState 2,
            // the result is Success (2). The same state with purchaseState 1 gives Fail (3), and
            // any nonzero verifyResult also gives Fail.
            return if (!verificationState.verifying) {
                if (verificationState.verifyResult == 0) {
                    val truePay =
                        verificationState.responseCode == 0 && verificationState.purchaseState == 2
                    if (truePay) VerifyCode.Success.code else VerifyCode.Fail.code
                } else(VerifyCode.Fail.code)
            } else
            VerifyCode.Processing.code
        }
    }

    @Keep
    fun getIapVerifyState(orderId: String): Int {
        synchronized(_verificationStates) {
            val verificationState = _verificationStates[orderId] ?: return VerifyCode.None.code

            // This matches isTruePay but skips the purchaseState check, so verifyResult 0 with
            // responseCode 0 is enough for Success.
            return if (!verificationState.verifying) {
                if (verificationState.verifyResult == 0) {
                    val truePay =
                        verificationState.responseCode == 0
                    if (truePay) VerifyCode.Success.code else VerifyCode.Fail.code
                } else
                VerifyCode.Fail.code
            } else
            VerifyCode.Processing.code
        }
    }

    private fun verifyPurchase(purchase: Purchase, skuDetails: SkuDetails) {
        try {
            val skuList = purchase.products
            // Only the first product id is sent. With no products, verify is not called, and the
            // stored state keeps verifying set to true.
            if (skuList.isEmpty()) {
                Log.e("verifyPurchase", "verifyPurchase no sku")
                return
            }
            val sku = skuList[0]
            Log.d("verifyPurchase", "sku is $sku")
            IapClient.instance().verify(
                skuDetails.type, sku, skuDetails.price,
                skuDetails.priceAmountMicros, skuDetails.priceCurrencyCode, purchase.orderId,
                purchase.purchaseToken, purchase.purchaseTime,
                purchase.signature, "Hello"
            )
        } catch (ex: java.lang.Exception) {
        }
    }
    //endregion

    //region IAP Verification Result
    class VerifyState(private val orderId: String) {

        var verifying: Boolean = false
        /**
         * Because this defaults to 0, only a result written by onVerifyFinished can turn a
         * finished state into Fail.
         */
        var verifyResult: Int = 0
        /**
         * These start at -1 so they fail the responseCode and purchaseState checks until a
         * verification result fills them in.
         */
        var purchaseState: Int = -1
        var responseCode: Int = -1
    }

    enum class VerifyCode(val code: Int) {
        None(0),
        Processing(1),
        Success(2),
        Fail(3)
    }

    private fun onVerifyFinished(result: Int, data: GooglePurchase) {
        synchronized(_verificationStates) {
            // Results whose order id is null or not in the map are dropped.
            val verificationState = data.orderId()?.let { _verificationStates[it] } ?: return
            verificationState.purchaseState = data.purchaseState()
            verificationState.responseCode = data.responseCode()
            verificationState.verifying = false
            verificationState.verifyResult = result
        }
    }

    private var verifyPurchaseListener: IapClient.VerifyListener = object : IapClient.VerifyListener {
            override fun onVerifyResult(result: Int, googlePurchase: GooglePurchase) {
                onVerifyFinished(result, googlePurchase)
            }

            override fun onVerifySuccess(googlePurchase: GooglePurchase) {
                // A success callback is recorded as result 0, the value the polling methods treat
                // as passed.
                onVerifyFinished(0, googlePurchase)
            }
        }

    init {
        _verificationStates = HashMap()
    }
    //endregion
}
