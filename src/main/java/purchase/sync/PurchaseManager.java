/*
 * Collects device and app details at start-up, then submits each purchase to a remote submit
 * endpoint and tracks its verification state in memory. init fills static fields of h, sets up the
 * database helpers, and configures PurchaseSyncService along with its timer. recordPurchase builds
 * a PurchaseRecord, stores it in SQLite, caches it by purchase token and posts a payload.
 * updateOrderStatus applies a status, result and request token to a cached record: it persists
 * non-pending states, queues a VerifyTask re-query for pending ones and reports final ones to
 * IapVerification. init must run first, because the payload reads the fields it sets.
 */
package purchase.sync;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnAdidReadListener;
import com.facebook.appevents.f;
import com.facebook.appevents.h;
import com.ralvalor.unity.iap.verification.IapVerification;

import app.adid.AdidProxyHandler;
import app.adid.AdvertisingIdHelper;
import app.adjust.AdjustHelper;
import app.brirezo.EasUtils;
import app.config.IapConfig;
import app.device.AnonymousIdTask;
import app.dispatch.Dispatcher;
import app.executor.ExecutorHolder;
import app.storage.DbHolder;
import app.storage.DbManager;
import app.storage.DbOpenHelper;
import app.util.CommonUtils;
import holders.ManagerHolder;

import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 订单管理类
 * */
public final class PurchaseManager
{
    /**
     * Single shared instance whose fields hold the order cache, the retry flag and the store used
     * by both methods below.
     */
    public static final PurchaseManager instance = new PurchaseManager();

    /**
     * The pattern writes a literal Z followed by the numeric zone offset. updateOrderStatus parses
     * localTime back with this same pattern, so changing it affects the timeout check; a parse
     * failure makes that check retry instead.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'Z");
    /**
     * Set by init from ManagerHolder.instance. While it is null, recordPurchase skips the SQLite
     * insert.
     */
    public DbManager store;
    /**
     * Only checked for null before a result is reported. The report itself goes to
     * IapVerification.INSTANCE, so nothing is reported until this is assigned.
     */
    public VerifyListener listener = null;
    /**
     * Records awaiting a final status, keyed by purchase token. The map is created lazily by
     * recordPurchase, and entries are removed once a record is settled.
     */
    public ConcurrentHashMap orders = null;
    public Context context;
    /**
     * True while a VerifyTask re-query is queued, so several pending updates schedule only one
     * task. VerifyTask.run clears it after its pass.
     */
    public boolean retryScheduled = false;

    /**
     * 初始化
     * */
    public final void init(Context context)
    {
        // Kept so that recordPurchase and VerifyTask can pass it to EasUtils.getBaseParams.
        this.context = context;
        // Locale, OS release, model, package name and version name are copied into static fields
        // of h. Every later payload, here and in PurchaseSyncService and VerifyTask, reads them
        // from there without needing a Context.
        h.b = Locale.getDefault().getLanguage();
        h.c = Locale.getDefault().getCountry();
        h.a = Build.VERSION.RELEASE;
        h.d = Build.MODEL;
        h.f = context.getPackageName();
        String versionName;
        try
        {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // If the package lookup fails, the app version is sent as an empty string instead of
            // aborting init.
            versionName = "";
        }
        h.g_2 = versionName;

        // Set only if no earlier caller set it, and always from the application context rather
        // than the passed one.
        if(DbOpenHelper.baseContext==null)
            DbOpenHelper.baseContext = context.getApplicationContext();
        DbManager.helper = DbHolder.instance;
        store = ManagerHolder.instance;

        try
        {
            Context c = context.getApplicationContext();
            // PurchaseSyncService.updateOrderStatus sets ready back to true only while this
            // callback is non-null, so this assignment is what lets its syncNext continue after an
            // order finishes.
            PurchaseSyncService.instance.callback = new Dispatcher(26);
            // Off the main thread, the advertising id is read synchronously into h.e. On the main
            // thread, AnonymousIdTask is started with the application context instead. Any failure
            // in this block is swallowed.
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                Log.i("PlayServicesHelper", "Reading GoogleAdId in background thread");
                h.e = AdvertisingIdHelper.instance.getAdvertisingId(c);
            }
            else
                new AnonymousIdTask().execute(new Context[]{c});
        }
        catch(Exception e)
        {
            e.getLocalizedMessage();
        }

        // Adjust is reached only after checking that its classes exist. If the listener interface
        // is present, getAdid is invoked reflectively with a dynamic proxy whose calls go to
        // AdidProxyHandler(0). Otherwise the id is read directly into h.h_2.
        if(AdjustHelper.classExists("com.adjust.sdk.Adjust"))
        {
            if(AdjustHelper.classExists("com.adjust.sdk.OnAdidReadListener"))
            {
                try
                {
                    Adjust.class.getMethod("getAdid", OnAdidReadListener.class).invoke(
                            null,
                            Proxy.newProxyInstance(
                                    OnAdidReadListener.class.getClassLoader(),
                                    new Class[]{OnAdidReadListener.class},
                                    new AdidProxyHandler(0)
                            )
                    );
                }
                catch(Exception e){e.printStackTrace();}
            }
            else
                h.h_2 = AdjustHelper.getAdid();
        }

        //初始化订单同步服务，并启动定时任务
        PurchaseSyncService service = PurchaseSyncService.instance;
        // The sync service gets the same database helper, store and context as this manager.
        if(DbOpenHelper.baseContext==null)
            DbOpenHelper.baseContext = context.getApplicationContext();
        DbManager.helper = DbHolder.instance;
        service.store = ManagerHolder.instance;
        service.context = context;
        try
        {
            // The null check means a second init call does not add another timer.
            if(null == service.timer)
            {
                service.timer = new Timer();
                io.bidmachine.nativead.view.d_2 tickTask = new io.bidmachine.nativead.view.d_2(service, 3);
                // The task is built from the service with code 3 and runs first after 1 s, then
                // every 5 s, on the Timer's thread.
                service.timer.schedule(tickTask, 1000L, 5000L);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 记录内购
     * */
    public final void recordPurchase(String productType, String productId, String price, long priceAmountMicros, String priceCurrencyCode, String orderId, String purchaseToken, long purchaseTime)
    {
        /***
         * 1.生成订单数据presto
         * 2.presto入库sqlite, 补充presto属性(localTime等)
         * 3.发送presto到服务器
         * 4.向服务器查询presto的支付结果(适用于结果未确定的场景)
         * */

        //presto加入缓存
        if(null==this.orders || this.orders.size()==0)
            this.orders = new ConcurrentHashMap<String, PurchaseRecord>();

        this.orders.size();

        // Each call makes a fresh record with retryCount 0 and, by default, verifyResult -1, so
        // the first update applied to it counts as the first result.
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
        // Sent to the server, and later parsed by updateOrderStatus to measure how long the order
        // has been pending.
        presto.localTime = dateFormat.format(new Date());
        presto.retryCount = 0;
        String expandInfo = "Hello";
        if (!TextUtils.isEmpty(expandInfo))
        {
            presto.expandInfo = expandInfo;
        }

        //presto入库sqlite
        try
        {
            // Inserts only when the order id is not stored yet, so recording the same order twice
            // keeps one row. A store failure is printed, and the submission still goes ahead.
            if(null!=store && !store.hasOrder(presto.orderId))
                store.insertOrder(presto.orderId, presto.purchaseTime, presto);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Cached before the post because updateOrderStatus looks the record up by this token. A
        // later record with the same token replaces this one.
        this.orders.put(presto.purchaseToken, presto);

        try
        {
            JSONObject object = new JSONObject();
            object.put("orderId", presto.orderId);
            object.put("packageName", presto.packageName);
            object.put("purchaseTime", presto.purchaseTime);
            object.put("purchaseToken", presto.purchaseToken);
            // In-app products send their id under productId; every other type, including subs,
            // uses subscriptionId.
            object.put("inapp".equals(presto.productType) ? "productId" : "subscriptionId", presto.productId);
            object.put("billingResponse", 0); //正常都为0
            object.put("localTime", presto.localTime);
            object.put("expandInfo", presto.expandInfo);
            object.put("appVersion", h.g_2);
            object.put("sdkVersion", "5.3.3");
            object.put("price", presto.price);
            object.put("priceAmountMicros", presto.priceAmountMicros);
            object.put("priceCurrencyCode", presto.priceCurrencyCode);

            object.put("platform", "1");
            object.put("gaid", h.e);
            object.put("appsflyerId", null);
            // Without the listener interface, the Adjust id is re-read for every submission. With
            // it, the current h.h_2 value is sent as is.
            if(!AdjustHelper.classExists("com.adjust.sdk.OnAdidReadListener"))
                h.h_2 = AdjustHelper.getAdid();
            object.put("adjustId", h.h_2);
            object.put("zenratraId", "");
            object.put("osv", h.a);
            object.put("model", h.d);
            object.put("language", h.b);
            object.put("country", h.c);

            object.put("mmpCondition", presto.mmpCondition);
            try
            {
                // A failure here only drops easProperties; the rest of the payload is still sent.
                object.put("easProperties", EasUtils.getBaseParams(this.context).toString());
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            // The whole payload is serialised and passed through h.e, and only that result is
            // posted, under the single key sign.
            String signedData = h.e(object.toString());
            JSONObject root = new JSONObject();
            root.put("sign", signedData);

            String requestUrl = "https://iap.example/iap/purchase/google/submit";
            // Subscriptions go to the subscription submit endpoint; any other type uses the
            // purchase one.
            if("subs".equals(presto.productType))
                requestUrl = "https://iap.example/iap/subscribe/google/submit";

            "[send] requestUrl==>".concat(requestUrl);
            // The response handler is built from this manager, the record, false and 12. No
            // re-query is scheduled here; that happens only in updateOrderStatus on a pending
            // status.
            CommonUtils.postJson(requestUrl, root.toString(), new io.bidmachine.rendering.internal.event.a_2(this, presto, false, 12));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 更新订单
     * */
    public static void updateOrderStatus(PurchaseManager manager, String purchaseToken, int inputStatus, int inputResult, String requestToken)
    {
        // There is nothing to update before the first recordPurchase has created the cache.
        ConcurrentHashMap orders = manager.orders;
        if(null==orders)
            return;

        // Looked up by purchase token, the same key recordPurchase used.
        PurchaseRecord presto = (PurchaseRecord) orders.get(purchaseToken);
        if(purchaseToken.equals(presto.purchaseToken))
        {
            // Request token and status are overwritten on every call, while verifyResult keeps
            // only its first value.
            presto.requestToken = requestToken;
            presto.status = inputStatus;

            //只记录第一次的验证结果
            boolean resultChanged = (presto.verifyResult == -1);
            // resultChanged is true only while verifyResult is still -1. For statuses 200 and 100,
            // a later call therefore stops before any removal, retry or report; other statuses are
            // handled either way.
            if(resultChanged)
                presto.verifyResult = inputResult;

            presto.updatedTime = System.currentTimeMillis();

            // Pending (100) states stay in memory only. Every other status is written to the
            // store, and a store failure does not stop the reporting below.
            if(presto.status != 100)
            {
                try
                {
                    manager.store.updateOrderStatus(presto.orderId, presto);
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

                manager.orders.remove(presto.purchaseToken);

                VerifyListener listener = manager.listener;
                // A zero result is reported with code 0. Any other result falls through to the
                // final call, which reports the status itself, 200.
                if(inputResult==0)
                {
                    if(null==listener)
                        return;
                    IapVerification.INSTANCE.onVerifyFinished(0, presto);
                    return;
                }
                else if(null==listener)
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
                        // Example: if IapConfig.verifyTimeout were 60000 and localTime were 50 s
                        // old, 50000 + 3000 = 53000 is not over it, so the code retries. At 58 s,
                        // 61000 exceeds it, and the order is settled below. The added 3000 equals
                        // the re-query delay.
                        long localTimestamp = manager.dateFormat.parse(presto.localTime).getTime();
                        retry = !(System.currentTimeMillis() - localTimestamp + 3000L > IapConfig.verifyTimeout);
                    }
                    catch(ParseException e)
                    {
                        e.printStackTrace();
                        // An unparseable localTime keeps retrying rather than timing out.
                        retry = true;
                    }

                    if(!resultChanged)
                        return;

                    if(retry)
                    {
                        // Only one re-query is queued at a time. When it runs, VerifyTask
                        // re-checks every status-100 record in the cache, including this one.
                        if(manager.retryScheduled)
                            return;

                        manager.retryScheduled = true;

                        f executor = ExecutorHolder.executor;
                        // Any non-zero code makes VerifyTask treat its owner as a PurchaseManager.
                        VerifyTask task = new VerifyTask(manager, 1);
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
                    // After the timeout, the record is settled as a success with verifyResult 2.
                    // The store write above has already run, so these values exist only on the
                    // in-memory record that is reported.
                    presto.verifyResult = 2;
                    "inapp".equals(presto.productType);

                    manager.orders.remove(presto.purchaseToken);

                    if(manager.listener == null)
                        return;

                    // The timed-out order is reported with code 0, the same code as a verified
                    // success.
                    IapVerification.INSTANCE.onVerifyFinished(0, presto);
                    return;
                }

                // Any status other than 100 and 200 ends the record's tracking, whatever
                // resultChanged is.
                manager.orders.remove(presto.purchaseToken);

                VerifyListener callback = manager.listener;
                // Status 500 is reported with code 0. Other statuses fall through to the final
                // call with their own code.
                if(status == 500)
                {
                    if(null==callback)
                        return;

                    IapVerification.INSTANCE.onVerifyFinished(0, presto);
                    return;
                }
                else if(null==callback)
                    return;
            }

            // Reached for status 200 with a non-zero result, and for statuses other than 100, 200
            // and 500, once a listener is set.
            IapVerification.INSTANCE.onVerifyFinished(presto.status, presto);
        }
    }

}
