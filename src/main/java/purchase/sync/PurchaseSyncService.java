/*
 * Re-submits orders read from the store and tracks their verification in a cache separate from
 * PurchaseManager's. syncNext takes an unverified row from the store, clears the static ready flag
 * and passes the decoded purchase to recordPurchase. recordPurchase caches the record by purchase
 * token and posts a payload with the same keys PurchaseManager sends. updateOrderStatus applies a
 * status to a cached record: a pending one queues a VerifyTask (code 0) re-query, and a terminal
 * one removes the record and sets ready again, letting syncNext move on. PurchaseManager.init
 * supplies the store, context, callback and timer.
 */
package purchase.sync;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.appevents.f;
import com.facebook.appevents.h;

import app.adjust.AdjustHelper;
import app.config.IapConfig;
import app.dispatch.Dispatcher;
import app.brirezo.EasUtils;
import app.executor.ExecutorHolder;
import app.storage.DbManager;
import app.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 订单管理类
 * */
public final class PurchaseSyncService
{
    /**
     * Single instance, configured by PurchaseManager.init.
     */
    public static final PurchaseSyncService instance = new PurchaseSyncService();

    /**
     * syncNext does nothing while this is false. It is cleared before a stored order is
     * resubmitted and set back when that order is settled. Declared volatile so that writes from
     * one thread are seen by others.
     */
    public static volatile boolean ready = true;
    /**
     * Created once, by PurchaseManager.init.
     */
    public Timer timer = null;
    public Context context;
    /**
     * updateOrderStatus and VerifyTask set ready back to true only when this is non-null.
     */
    public Dispatcher callback = null;
    /**
     * Same pattern as PurchaseManager's, and parsed back in updateOrderStatus.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'Z");
    /**
     * Keeps pending updates from queuing more than one VerifyTask; VerifyTask.run clears it.
     */
    public boolean retryScheduled = false;
    public DbManager store = null;
    /**
     * Pending records keyed by purchase token, independent of PurchaseManager.orders.
     */
    public ConcurrentHashMap orders = null;

    /**
     * 记录订单
     * */
    public final void recordPurchase(String productType, String productId, String price, long priceAmountMicros, String priceCurrencyCode, String orderId, String purchaseToken, long purchaseTime, String data, String extra)
    {
        /***
         * 1.生成订单数据presto, 补充presto属性(localTime等)
         * 2.发送presto到服务器
         * 3.向服务器查询presto的支付结果(适用于结果未确定的场景)
         * */

        //presto加入缓存
        if(null==this.orders || this.orders.size()==0)
            this.orders = new ConcurrentHashMap<String, PurchaseRecord>();

        this.orders.size();

        // Unlike PurchaseManager.recordPurchase, nothing is inserted into the store here, and the
        // extra argument becomes mmpCondition.
        final PurchaseRecord presto = new PurchaseRecord();
        presto.productType = productType;
        presto.price = price;
        presto.priceAmountMicros = priceAmountMicros;
        presto.priceCurrencyCode = priceCurrencyCode;

        presto.productId = productId;
        presto.orderId = orderId;
        presto.packageName = h.f;
        presto.purchaseTime = purchaseTime;
        presto.purchaseToken = purchaseToken;
        presto.mmpCondition = extra;
        // This is the time of this call, so for a resubmitted order the verification timeout is
        // measured from the resubmission, not from purchaseTime.
        presto.localTime = dateFormat.format(new Date());
        presto.retryCount = 0;
        //自定义字段最多保留50个字符
        if(!TextUtils.isEmpty(data))
        {
            // Example: a 60-character data string keeps its first 50 characters. Null or empty
            // data leaves expandInfo at its default.
            if(data.length() > 50)
                presto.expandInfo = data.substring(0, 50);
            else
                presto.expandInfo = data;
        }

        // Cached before the post so that updateOrderStatus can find the record by token.
        this.orders.put(presto.purchaseToken, presto);

        try
        {
            JSONObject object = new JSONObject();
            object.put("orderId", presto.orderId);
            object.put("packageName", presto.packageName);
            object.put("purchaseTime", presto.purchaseTime);
            object.put("purchaseToken", presto.purchaseToken);
            object.put("inapp".equals(presto.productType) ? "productId" : "subscriptionId", presto.productId);
            object.put("billingResponse", 0); //正常都为0
            object.put("localTime", presto.localTime);
            object.put("expandInfo", presto.expandInfo);
            object.put("appVersion", h.g_2);
            object.put("sdkVersion", "5.3.3");
            object.put("price", presto.price);
            object.put("priceAmountMicros", presto.priceAmountMicros);
            object.put("priceCurrencyCode", presto.priceCurrencyCode);

            object.put("mmpCondition", presto.mmpCondition);
            try
            {
                object.put("easProperties", EasUtils.getBaseParams(this.context).toString());
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            object.put("platform", "1");
            object.put("gaid", h.e);
            object.put("appsflyerId", null);
            if(!AdjustHelper.classExists("com.adjust.sdk.OnAdidReadListener"))
                h.h_2 = AdjustHelper.getAdid();
            object.put("adjustId", h.h_2);
            object.put("zenratraId", "");
            object.put("osv", h.a);
            object.put("model", h.d);
            object.put("language", h.b);
            object.put("country", h.c);

            // The serialised payload is passed through h.e, and only that result is posted, under
            // the key sign.
            String signedData = h.e(object.toString());
            JSONObject root = new JSONObject();
            root.put("sign", signedData);

            String requestUrl = "https://iap.example/iap/purchase/google/submit";
            if("subs".equals(presto.productType))
                requestUrl = "https://iap.example/iap/subscribe/google/submit";

            "[send] requestUrl==>".concat(requestUrl);
            // The response handler is built from this service, the record, false and 13.
            CommonUtils.postJson(requestUrl, root.toString(), new io.bidmachine.rendering.internal.event.a_2(this, presto, false, 13));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 更新订单
     * */
    public static void updateOrderStatus(PurchaseSyncService service, String purchaseToken, int inputStatus, int inputResult, String requestToken)
    {
        ConcurrentHashMap orders = service.orders;
        if(null==orders)
            return;

        PurchaseRecord presto = (PurchaseRecord) orders.get(purchaseToken);
        if(purchaseToken.equals(presto.purchaseToken))
        {
            presto.requestToken = requestToken;
            presto.status = inputStatus;

            //只记录第一次的验证结果
            boolean resultChanged = (presto.verifyResult == -1);
            if(resultChanged)
                presto.verifyResult = inputResult;

            presto.updatedTime = System.currentTimeMillis();

            // Only non-pending statuses are written, to the same store that syncNext reads
            // unverified rows from.
            if(presto.status != 100)
            {
                try
                {
                    service.store.updateOrderStatus(presto.orderId, presto);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            int status = presto.status;
            if(status == 200)
            {
                if(!resultChanged)
                    return;

                service.orders.remove(presto.purchaseToken);

                Dispatcher callback = service.callback;
                // With result 0, ready is restored so syncNext can take the next order; any other
                // result falls through to the final line.
                if(inputResult==0)
                {
                    if(null==callback)
                        return;
                    ready = true;
                    return;
                }
                else if(null==callback)
                    return;
            }
            else
            {
                if(status == 100)
                {
                    //未超时则稍后重新查询
                    boolean retry;
                    try
                    {
                        long localTimestamp = service.dateFormat.parse(presto.localTime).getTime();
                        // Same window as PurchaseManager. If verifyTimeout were 60000, an order
                        // resubmitted 58 s ago gives 58000 + 3000 = 61000, which is over the
                        // limit, so it is settled instead of retried.
                        retry = !(System.currentTimeMillis() - localTimestamp + 3000L > IapConfig.verifyTimeout);
                    }
                    catch(ParseException e)
                    {
                        e.printStackTrace();
                        retry = true;
                    }

                    // Only the first update of a fresh record schedules anything. ready stays
                    // false while the re-query is pending, so syncNext waits.
                    if(!resultChanged)
                        return;

                    if(retry)
                    {
                        if(service.retryScheduled)
                            return;

                        service.retryScheduled = true;

                        f executor = ExecutorHolder.executor;
                        // Code 0 makes VerifyTask treat its owner as this service.
                        VerifyTask task = new VerifyTask(service, 0);
                        try
                        {
                            ((ScheduledExecutorService) executor.b).schedule(task, 3000L, TimeUnit.MILLISECONDS);
                            return;
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            return;
                        }
                    }

                    //超时后按成功兜底
                    presto.status = 200;
                    // A timed-out order is settled as a success with verifyResult 2 in memory, and
                    // ready is restored if a callback is set.
                    presto.verifyResult = 2;
                    "inapp".equals(presto.productType);

                    service.orders.remove(presto.purchaseToken);

                    if(service.callback == null)
                        return;
                    ready = true;
                    return;
                }

                // Statuses other than 100 and 200 end tracking, and with a callback set, every one
                // of them restores ready, 500 included.
                service.orders.remove(presto.purchaseToken);

                Dispatcher callback = service.callback;
                if(status == 500)
                {
                    if(null==callback)
                        return;
                    ready = true;
                    return;
                }
                else if(null==callback)
                    return;
            }

            ready = true;
        }
    }

    /**
     * Run by the sync timer: when no order is in flight, the oldest stored order that was never
     * verified is submitted again.
     */
    public final void syncNext()
    {
        // Skips while an order is in flight, or before PurchaseManager.init has set store.
        if(!ready || null==store)
            return;
        // The row holds the purchase as a JSON string under __purchase. Missing keys fall back to
        // empty strings or 0 through optString and optLong.
        JSONObject row = store.getUnverifiedOrder();
        if(null==row)
            return;
        try
        {
            JSONObject p = new JSONObject(row.optString("__purchase"));
            // Cleared before the submission, so another syncNext call during the post returns
            // early.
            ready = false;
            // Notes becomes the data argument, cut to 50 characters, and MmpCondition becomes the
            // extra argument.
            recordPurchase(p.optString("SkuType"), p.optString("ProductId"), p.optString("Price"),
                    p.optLong("PriceAmountMicros"), p.optString("PriceCurrencyCode"), p.optString("OrderId"),
                    p.optString("PurchaseToken"), p.optLong("PurchaseTime"), p.optString("Notes"),
                    p.optString("MmpCondition"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // If decoding the row throws, ready is restored so that a later call can try again.
            ready = true;
        }
    }
}
