/*
 * Re-queries every cached record still at status 100 for the owner the task was built with: a
 * PurchaseSyncService when the code is 0, otherwise a PurchaseManager. run walks the owner's
 * orders map, calls verify on each pending record, then clears the owner's retryScheduled flag so
 * the next pending update can queue another pass. verify either drops a record that has no request
 * token, or posts the submit payload plus that token to the result endpoint. The response goes to
 * an n_2 handler built with the owner, the record and the token.
 */
package purchase.sync;

import com.facebook.appevents.h;
import com.ralvalor.unity.iap.verification.IapVerification;

import app.adjust.AdjustHelper;
import app.brirezo.EasUtils;
import app.util.CommonUtils;

import io.bidmachine.util.n_2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 重新查询待验证订单的结果
 * */
public final class VerifyTask
        implements Runnable
{
    /**
     * Selects both the owner's cast and the handler code: 0 means the service (handler code 12),
     * and any other value means the manager (code 11).
     */
    public final int mVerifyBelong; //0: PurchaseSyncService; 其他: PurchaseManager
    /**
     * A mismatch with mVerifyBelong fails with a ClassCastException in run.
     */
    public final Object mOwner;

    public VerifyTask(Object owner, int verifyBelong)
    {
        mVerifyBelong = verifyBelong;
        mOwner = owner;
    }

    @Override
    public final void run()
    {
        switch(mVerifyBelong)
        {
            case 0:
            {
                PurchaseSyncService service = (PurchaseSyncService) mOwner;
                ConcurrentHashMap mPrestoCache = service.orders;
                if(mPrestoCache != null)
                {
                    // ConcurrentHashMap iteration tolerates verify removing entries during the
                    // loop without throwing ConcurrentModificationException.
                    for(Map.Entry presto : (Set<Map.Entry>) mPrestoCache.entrySet())
                    {
                        PurchaseRecord purchase = (PurchaseRecord) service.orders.get(presto.getKey());
                        // Only still-pending records are re-queried.
                        if(purchase.status == 100)
                            verify(purchase, purchase.requestToken);
                    }
                    // Cleared after the whole pass, so updates arriving mid-pass cannot queue a
                    // second task.
                    service.retryScheduled = false;
                }
                return;
            }
            default:
            {
                PurchaseManager manager = (PurchaseManager) mOwner;
                ConcurrentHashMap mPrestoCache = manager.orders;
                if(mPrestoCache != null)
                {
                    for(Map.Entry presto : (Set<Map.Entry>) mPrestoCache.entrySet())
                    {
                        PurchaseRecord purchase = (PurchaseRecord) manager.orders.get(presto.getKey());
                        if(purchase.status == 100)
                            verify(purchase, purchase.requestToken);
                    }
                    manager.retryScheduled = false;
                }
                return;
            }
        }
    }

    /**
     * Request tokens come from the record itself, as passed by run.
     */
    private void verify(final PurchaseRecord presto, final String requestToken)
    {
        // Without a request token there is nothing to query, so the record is removed. For the
        // manager, it is reported with code 305; for the service, ready is only restored.
        if(requestToken==null)
        {
            switch(mVerifyBelong)
            {
                case 0:
                {
                    PurchaseSyncService service = (PurchaseSyncService) mOwner;
                    service.orders.remove(presto.purchaseToken);
                    if(service.callback != null)
                        PurchaseSyncService.ready = true;
                    break;
                }
                default:
                {
                    PurchaseManager manager = (PurchaseManager) mOwner;
                    manager.orders.remove(presto.purchaseToken);
                    if(manager.listener != null)
                        IapVerification.INSTANCE.onVerifyFinished(305, presto);
                    break;
                }
            }
            return;
        }

        try
        {
            // Same fields as the submit payload, plus requestToken.
            JSONObject jo = new JSONObject();
            jo.put("requestToken", requestToken);
            jo.put("orderId", presto.orderId);
            jo.put("packageName", presto.packageName);
            jo.put("purchaseTime", presto.purchaseTime);
            jo.put("purchaseToken", presto.purchaseToken);
            jo.put("inapp".equals(presto.productType) ? "productId" : "subscriptionId", presto.productId);

            jo.put("billingResponse", 0); //正常都为0
            jo.put("localTime", presto.localTime);
            jo.put("expandInfo", presto.expandInfo);
            jo.put("appVersion", h.g_2);
            jo.put("sdkVersion", "5.3.3");
            jo.put("price", presto.price);
            jo.put("priceAmountMicros", presto.priceAmountMicros);
            jo.put("priceCurrencyCode", presto.priceCurrencyCode);

            jo.put("platform", "1");
            jo.put("gaid", h.e);
            jo.put("appsflyerId", null);
            if(!AdjustHelper.classExists("com.adjust.sdk.OnAdidReadListener"))
                h.h_2 = AdjustHelper.getAdid();
            jo.put("adjustId", h.h_2);
            jo.put("zenratraId", "");
            jo.put("osv", h.a);
            jo.put("model", h.d);
            jo.put("language", h.b);
            jo.put("country", h.c);

            jo.put("mmpCondition", presto.mmpCondition);
            try
            {
                switch(mVerifyBelong)
                {
                    case 0:
                        // The owner's context is used for easProperties; a failure only drops that
                        // key.
                        jo.put("easProperties", EasUtils.getBaseParams(((PurchaseSyncService) mOwner).context).toString());
                        break;
                    default:
                        jo.put("easProperties", EasUtils.getBaseParams(((PurchaseManager) mOwner).context).toString());
                        break;
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            // The serialised payload is passed through h.e and posted under the key sign, as in
            // the submit path.
            String signedData = h.e(jo.toString());
            JSONObject root = new JSONObject();
            root.put("sign", signedData);

            String requestUrl;
            // Subscriptions query the subscription result endpoint; every other type uses the
            // purchase one.
            if("subs".equals(presto.productType))
                requestUrl = "https://iap.example/iap/subscribe/google/result";
            else
                requestUrl = "https://iap.example/iap/purchase/google/result";

            "[signResult] requestUrl==>".concat(requestUrl);
            switch(mVerifyBelong)
            {
                case 0:
                    // The handler gets the owner, record and token, so a later status update can
                    // be applied to the same cache.
                    CommonUtils.postJson(requestUrl, root.toString(), new n_2((PurchaseSyncService) mOwner, presto, requestToken, 12));
                    break;
                default:
                    CommonUtils.postJson(requestUrl, root.toString(), new n_2((PurchaseManager) mOwner, presto, requestToken, 11));
                    break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
