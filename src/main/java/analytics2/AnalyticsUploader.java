/*
 * Collects analytics payloads and uploads them as compressed batches. saveData hands each payload
 * to a bounded thread pool through SwitchTask. sendData (v5) and sendDataV3 read user rows and
 * event rows from eventStore and dbStore, fold user rows that share an app id and data type into
 * one row, wrap them as {"u":users,"e":events} and run them through NetUtils.gzipBase64. They
 * cache the result and post it through HttpRequestTask on NetUtils.EXECUTOR. The static flags
 * hasSend and hasSendV3 admit one upload per path at a time: each is cleared before building a
 * batch and set back to true on that method's early returns and caught submit errors.
 */
package analytics2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.v4.media.session.g;

import com.facebook.appevents.k;
import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import io.bidmachine.ads.networks.gam.l;
import io.bidmachine.util.n_2;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AppSession;
import analytics.EventPayload;
import analytics.task.SwitchTask;
import app.core.NetUtils;
import app.core.SdkHelper;
import app.core.TimeManager;
import app.download2.HttpRequestTask;
import util.StringUtils;

public final class AnalyticsUploader {
   public static boolean initialized;
   public static AnalyticsUploader instance;
   /**
    * Store read by sendData through f(); sendData dereferences it without a null check.
    */
   public static n_2 eventStore;
   /**
    * Store read by sendDataV3 through r(); when it is null the v3 upload ends early and reopens
    * its gate.
    */
   public static io.bidmachine.rendering.internal.event.a_2 dbStore;
   /**
    * Gate for the v5 path: sendData clears it before building a batch, and scheduleSend only posts
    * work while it is true.
    */
   public static volatile boolean hasSend = true;
   public static final LinkedBlockingQueue pendingQueue = new LinkedBlockingQueue<>();
   /**
    * Gate for the v3 path, handled by sendDataV3 the same way hasSend is handled by sendData.
    */
   public static volatile boolean hasSendV3 = true;
   public ThreadPoolExecutor executor;
   public Timer timer;
   public HandlerThread handlerThread;
   public Handler handler;
   /**
    * Wall-clock milliseconds of the last sendData call that got past the two-second throttle; it
    * starts at 0, so the first call always passes.
    */
   public long lastSendTime;

   // Returns true when a key has pass rules and its value is not among them.
   public static boolean failsPassRules(AnalyticsUploader uploader, Map passRules, JSONObject data) {
      // The uploader argument is not used; the result depends only on the rule map and the data.
      LogUtils.d("进行入库规则判断 PaseFiltering：" + passRules.toString());
      // Top-level keys are checked directly, while "props" is opened one level so that its inner
      // keys are checked against the same rule map. Example: rules {"level":["1","2"]} with data
      // {"props":{"level":"3"}} returns true at the first miss.
      Iterator<String> keys = data.keys();
      while (keys.hasNext()) {
         String key = keys.next();
         if (key.equals("props")) {
            JSONObject props = new JSONObject();
            try {
               // When "props" is not an object, the empty object stays in place and nothing inside
               // it is checked.
               props = data.getJSONObject("props");
            } catch (JSONException e) {
            }

            Iterator<String> propKeys = props.keys();
            while (propKeys.hasNext()) {
               String propKey = propKeys.next();
               String value;
               try {
                  // When the read fails, value becomes null, which fails any non-empty rule list
                  // that does not contain null.
                  value = props.getString(propKey);
               } catch (JSONException e) {
                  e.printStackTrace();
                  value = null;
               }

               List rule = (List) passRules.get(propKey);
               // A missing or empty rule list leaves the key unrestricted; the first restricted
               // key whose value is not listed ends the scan.
               if (rule != null && rule.size() != 0 && !rule.contains(value)) {
                  LogUtils.d(" passRules不进行打点 当前不含pass字段 key:" + propKey
                        + " passRules:" + rule + " value:" + value);
                  return true;
               }
            }
         } else {
            String value = null;
            try {
               value = data.getString(key);
            } catch (JSONException e) {
            }

            List rule = (List) passRules.get(key);
            if (rule != null && rule.size() != 0 && !rule.contains(value)) {
               LogUtils.d(" passRules不进行打点 当前不含pass字段 key:" + key
                     + " passRules:" + rule + " value:" + value);
               return true;
            }
         }
      }

      // Reached when no key failed, including for empty data.
      return false;
   }

   // Returns true when a non-empty value of the data is listed in the filtering rules.
   public static boolean matchesFilteringRules(AnalyticsUploader uploader, Map filteringRules, JSONObject data) {
      // Top-level values and the values inside "props" go into one flat map, so a key present in
      // both keeps whichever value is visited last. Empty strings are never stored, so they can
      // never match a rule.
      HashMap values = new HashMap<>();
      Iterator<String> keys = data.keys();
      while (keys.hasNext()) {
         String key = keys.next();
         String value = null;
         if (key.equals("props")) {
            JSONObject props = new JSONObject();
            try {
               props = data.getJSONObject("props");
            } catch (JSONException e) {
               e.printStackTrace();
            }

            Iterator<String> propKeys = props.keys();
            while (propKeys.hasNext()) {
               String propKey = propKeys.next();
               String propValue;
               try {
                  propValue = props.getString(propKey);
               } catch (JSONException e) {
                  e.printStackTrace();
                  propValue = null;
               }

               if (propValue != null && !propValue.equals("")) {
                  values.put(propKey, propValue);
               }
            }
            // The "props" key itself is never stored as a value.
            continue;
         }

         // A failed read leaves value null, so the key is skipped.
         try {
            value = data.getString(key);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         if (value != null && !value.equals("")) {
            values.put(key, value);
         }
      }

      // Rules are checked in the rule map's order, and the first key whose collected value is
      // listed returns true. Example: rules {"channel":["test"]} with data {"channel":"test"}
      // gives true, but {"channel":""} gives false because the empty value was dropped.
      for (Map.Entry entry : (Set<Map.Entry>) filteringRules.entrySet()) {
         String key = (String) entry.getKey();
         List rule = (List) entry.getValue();
         if (values.containsKey(key) && rule.contains(values.get(key))) {
            LogUtils.d(g.w("filteringRules不进行打点 当前含过滤字段 key:", key, " value:")
                  .append((String) values.get(key)).toString());
            return true;
         }
      }

      return false;
   }

   public static void sendDataV3(AnalyticsUploader analyticsUploader, GameApplication application) {
      // The flag returned by l.b().c() is the first of the three conditions checked below.
      boolean network = l.b().c();
      TimeManager timeManager = TimeManager.getInstance();
      // Time counts as calibrated once calibration finished or a sync started more than 10 seconds ago.
      boolean calibrated = timeManager.initialized
            || (timeManager.syncStarted && timeManager.syncStartElapsed < SystemClock.elapsedRealtime() - 10000L);
      LogUtils.d("Test--DBV3--send check v3 isNetworkAvailable:" + network + ",isCalibrated:" + calibrated + " ,hasSendv3: " + hasSendV3);
      if (network && calibrated && hasSendV3) {
         // The gate is cleared before any work, so a second call returns at the check above until
         // this attempt reopens the gate or it is reopened elsewhere.
         hasSendV3 = false;
         // A payload cached by an earlier attempt is reused as it is, so a retry sends the same
         // body instead of reading the store again.
         String eventData = SdkHelper.cacheUtils.getString("data_cache");
         if (StringUtils.isBlank(eventData)) {
            io.bidmachine.rendering.internal.event.a_2 store = dbStore;
            if (store == null) {
               hasSendV3 = true;
               return;
            }

            // User rows are read with -1 as the first argument, while event rows below pass
            // SystemProps.limit.
            JSONArray users = store.r(-1, "user");
            HashMap map = new HashMap<>();
            for (int index = 0; index < users.length(); index++) {
               JSONObject user = users.optJSONObject(index);
               String appId = user.optString("__appid");
               String dataType = user.optString("__data_type");
               // Rows whose app id and data type give the same key are merged, and only the newest
               // row survives, carrying the combined props.
               String mapKey = androidx.fragment.app.a_2.j(appId, dataType);
               if (map.containsKey(mapKey)) {
                  JSONObject oldProps = ((JSONObject) map.get(mapKey)).optJSONObject("props");
                  JSONObject newProps = user.optJSONObject("props");
                  if (oldProps == null) {
                     oldProps = new JSONObject();
                  }

                  if (newProps == null) {
                     newProps = new JSONObject();
                  }

                  Iterator<String> propKeys = newProps.keys();
                  while (propKeys.hasNext()) {
                     String propKey = propKeys.next();
                     try {
                        Object newValue = newProps.opt(propKey);
                        // user_setonce keeps the first value seen for a key, user_set lets the
                        // later value overwrite, and user_add sums numbers. Any other data type
                        // leaves the old props as they are.
                        if ("user_setonce".equals(dataType) && !oldProps.has(propKey)) {
                           oldProps.put(propKey, newValue);
                        } else if ("user_set".equals(dataType)) {
                           oldProps.put(propKey, newValue);
                        } else if ("user_add".equals(dataType)) {
                           String numberText = newValue.toString();
                           Pattern numberPattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
                           boolean isNumber;
                           try {
                              // A value counts as a number only if BigDecimal parses it and its
                              // plain text matches the decimal pattern. "2.5" passes, while "abc"
                              // throws and "1e3" becomes "1E+3" and fails, so such values are
                              // ignored for user_add.
                              isNumber = numberPattern.matcher(new BigDecimal(numberText).toString()).matches();
                           } catch (Exception e) {
                              isNumber = false;
                           }

                           if (isNumber) {
                              if (oldProps.has(propKey)) {
                                 String oldNumber = io.bidmachine.rendering.internal.event.a_2.t(String.valueOf(oldProps.get(propKey)));
                                 String addNumber = io.bidmachine.rendering.internal.event.a_2.t(newValue.toString());
                                 // Example: an old value "3" and a new value 2.5 store the string
                                 // "5.5"; the sum is always written back as text.
                                 oldProps.put(propKey, String.valueOf(new BigDecimal(oldNumber).add(new BigDecimal(addNumber))));
                              } else {
                                 // When the key is new, the numeric value is stored after passing
                                 // through a_2.t.
                                 String valueText = newValue.toString();
                                 Pattern valuePattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
                                 boolean valueIsNumber;
                                 try {
                                    valueIsNumber = valuePattern.matcher(new BigDecimal(valueText).toString()).matches();
                                 } catch (Exception e) {
                                    valueIsNumber = false;
                                 }

                                 if (!valueIsNumber) {
                                    oldProps.put(propKey, newValue);
                                 } else {
                                    oldProps.put(propKey, io.bidmachine.rendering.internal.event.a_2.t(newValue.toString()));
                                 }
                              }
                           }
                        }
                     } catch (JSONException e) {
                     }
                  }

                  try {
                     // The merged props go onto the current row, which then replaces the earlier
                     // row under the same key at the put below.
                     user.put("props", oldProps);
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }

               map.put(mapKey, user);
            }

            // "u" holds the merged user rows and "e" holds up to SystemProps.limit event rows.
            JSONArray event = new JSONArray(map.values());
            JSONArray event3 = store.r(SystemProps.limit, "event");
            JSONObject event2 = new JSONObject();
            String data;
            // When both lists are empty, data stays null and the blank check below deletes the
            // easpro_data database file and reopens the gate.
            if (event.length() == 0 && event3.length() == 0) {
               data = null;
            } else {
               try {
                  event2.putOpt("u", event);
                  event2.putOpt("e", event3);
               } catch (JSONException e) {
                  LogUtils.e("put error:" + e.getMessage());
               }

               data = event2.toString();
               LogUtils.d("get data:" + data);

               try {
                  // When compression fails, data is still the plain JSON text, and that text is
                  // what gets cached and sent.
                  data = NetUtils.gzipBase64(data);
               } catch (IOException e) {
                  LogUtils.e("encode error:" + e.getMessage());
               }
            }

            if (StringUtils.isBlank(data)) {
               File databasePath = application.getDatabasePath("easpro_data");
               if (databasePath.exists()) {
                  databasePath.delete();
               }

               hasSendV3 = true;
               return;
            }

            // The cached value is built by g.l from k.l(data), "#" and the payload.
            eventData = g.l(k.l(data), "#", data);
         }

         if (StringUtils.isBlank(eventData)) {
            File databasePath = application.getDatabasePath("easpro_data");
            if (databasePath.exists()) {
               databasePath.delete();
            }

            hasSendV3 = true;
         } else {
            // The payload is cached before the request, so a failed send leaves it in place for
            // the next attempt to reuse.
            SdkHelper.cacheUtils.put("data_cache", eventData);
            // The body is the current TimeManager time in whole seconds, then "#", then the cached
            // value. For example, 12345678 ms gives the prefix "12345#".
            String body = TimeManager.getInstance().currentTimeMillis() / 1000L + "#" + eventData;

            try {
               String url = NetUtils.getServerUrl("V3DATA", SystemProps.getInstance().mainAppId);
               io.bidmachine.ads.networks.gam_dynamic.e_2 callback = new io.bidmachine.ads.networks.gam_dynamic.e_2(body, false);
               HttpRequestTask task = new HttpRequestTask("POST", url, body, callback, 2);
               NetUtils.EXECUTOR.submit(task);
            } catch (Exception e) {
               // A failure while building or submitting the request reopens the gate but keeps the
               // cache, so the next call retries the same payload.
               LogUtils.e("Test--DBV3--send error:" + e.getMessage());
               hasSendV3 = true;
            }
         }
      }
   }

   public static AnalyticsUploader getInstance() {
      // The instance is created lazily on the first call and reused afterwards.
      if (instance == null) {
         AnalyticsUploader uploader = new AnalyticsUploader();
         // With 3 core threads and a queue of 100, extra threads up to 5 start only once the queue
         // is full. Beyond that, execute throws and saveData logs the error, so that payload is
         // dropped.
         LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>(100);
         uploader.executor = new ThreadPoolExecutor(3, 5, 1L, TimeUnit.SECONDS, queue);
         uploader.timer = null;
         uploader.handlerThread = null;
         uploader.handler = null;
         uploader.lastSendTime = 0L;
         instance = uploader;
      }

      return instance;
   }

   public static void sendCountAdd() {
      // The persisted attempt counter is read back by sendData as requestsum and placed in the
      // request body. Example: a stored 0 becomes 1.
      int count = SdkHelper.cacheUtils.getInt("__requestsum_yf", 0) + 1;
      SdkHelper.cacheUtils.putInt("__requestsum_yf", count);
      LogUtils.d("sendCountAdd 发送数据失败 重复次数加1：" + count);
   }

   public final void initHandler() {
      // The thread and handler are created only once, and the handler runs posted tasks in order
      // on that background thread's looper.
      if (this.handlerThread == null) {
         this.handlerThread = new HandlerThread("BackgroundHandlerThread");
         this.handlerThread.start();
         this.handler = new Handler(this.handlerThread.getLooper());
      }
   }

   public final void saveData(EventPayload payload) {
      try {
         // Persisting runs on the pool rather than on the caller's thread; a rejected task is only
         // logged.
         this.executor.execute(new SwitchTask(this, payload, false, 28));
      } catch (Exception exception) {
         LogUtils.e("Save data threadPoolExecutor execute failed exception: " + exception.getMessage());
      }
   }

   /**
    * The method is synchronized, so concurrent callers run one after another. The reason code 1 to
    * 4 only picks a log line and does not change what follows.
    */
   public final synchronized void sendData(int reason) {
      switch(reason) {
         case 1:
            LogUtils.d("duplicate sendData type is time gap");
            break;
         case 2:
            LogUtils.d("duplicate sendData type is limit");
            break;
         case 3:
            LogUtils.d("duplicate sendData type is pause");
            break;
         case 4:
            LogUtils.d("duplicate sendData type is flush");
      }

      // Any call within 2000 ms of the last accepted call is dropped, whatever its reason.
      // Example: after a call accepted at 10000 ms, a call at 11500 is dropped and one at 12000
      // goes on.
      if (System.currentTimeMillis() - this.lastSendTime < 2000L) {
         LogUtils.d(" two seconds dones't sendData type:" + reason);
         return;
      }

      // The timestamp is updated before the network and time checks, so a call that then fails
      // those checks still starts a new two-second window.
      this.lastSendTime = System.currentTimeMillis();

      boolean network = l.b().c();
      TimeManager timeManager = TimeManager.getInstance();
      // Time counts as calibrated once calibration finished or a sync started more than 10 seconds ago.
      boolean calibrated = timeManager.initialized
            || (timeManager.syncStarted && timeManager.syncStartElapsed < SystemClock.elapsedRealtime() - 10000L);
      LogUtils.d("send check v5 isNetworkAvailable:" + network + ",isCalibrated:" + calibrated + " ,hasSend: " + hasSend);
      if (network && calibrated) {
         String fid = AppSession.getInstance(SystemProps.getInstance().mainAppId).fid;
         // A missing id, or the literal string "null", stops the upload before the gate is
         // touched.
         if (StringUtils.isEmpty(fid) || fid.equals("null")) {
            LogUtils.d("send check v5 fid is null");
            return;
         }

         if (hasSend) {
            hasSend = false;
            // Both the cached payload and the attempt count persist across calls, so a failed
            // upload is resent as a retry.
            String eventData = SdkHelper.cacheUtils.getString("data_cache_yf");
            int requestsum = SdkHelper.cacheUtils.getInt("__requestsum_yf", 0);
            if (StringUtils.isBlank(eventData)) {
               n_2 store = eventStore;
               JSONArray users = store.f(-1, "user");
               HashMap map = new HashMap<>();
               for (int index = 0; index < users.length(); index++) {
                  JSONObject user = users.optJSONObject(index);
                  String appId = user.optString("__appid");
                  String dataType = user.optString("__data_type");
                  // Rows are merged by app id and data type as in sendDataV3, but this path also
                  // handles the append, unique-append and unset data types.
                  String mapKey = androidx.fragment.app.a_2.j(appId, dataType);
                  if (map.containsKey(mapKey)) {
                     JSONObject oldProps = ((JSONObject) map.get(mapKey)).optJSONObject("props");
                     JSONObject newProps = user.optJSONObject("props");
                     if (oldProps == null) {
                        oldProps = new JSONObject();
                     }

                     if (newProps == null) {
                        newProps = new JSONObject();
                     }

                     Iterator<String> propKeys = newProps.keys();
                     while (propKeys.hasNext()) {
                        String propKey = propKeys.next();
                        Object newValue = newProps.opt(propKey);
                        if ("user_setonce".equals(dataType) && !oldProps.has(propKey)) {
                           try {
                              oldProps.put(propKey, newValue);
                           } catch (JSONException e) {
                           }
                        } else if ("user_set".equals(dataType)) {
                           try {
                              oldProps.put(propKey, newValue);
                           } catch (JSONException e) {
                           }
                        } else if ("user_add".equals(dataType)) {
                           String numberText = newValue.toString();
                           Pattern numberPattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
                           String normalized;
                           try {
                              normalized = new BigDecimal(numberText).toString();
                           } catch (Exception e) {
                              // A user_add value that BigDecimal cannot parse skips this key and
                              // leaves the old value.
                              continue;
                           }

                           if (numberPattern.matcher(normalized).matches()) {
                              try {
                                 if (oldProps.has(propKey)) {
                                    String oldNumber = n_2.n(String.valueOf(oldProps.get(propKey)));
                                    String addNumber = n_2.n(newValue.toString());
                                    oldProps.put(propKey, String.valueOf(new BigDecimal(oldNumber).add(new BigDecimal(addNumber))));
                                    // Example: an existing "3" plus 2 stores "5", and the next key
                                    // is processed.
                                    continue;
                                 }

                                 String valueText = newValue.toString();
                                 Pattern valuePattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
                                 boolean valueIsNumber;
                                 try {
                                    valueIsNumber = valuePattern.matcher(new BigDecimal(valueText).toString()).matches();
                                 } catch (Exception e) {
                                    valueIsNumber = false;
                                 }

                                 if (!valueIsNumber) {
                                    oldProps.put(propKey, newValue);
                                 } else {
                                    oldProps.put(propKey, n_2.n(newValue.toString()));
                                 }
                              } catch (JSONException e) {
                              }
                           }
                        } else if ("user_append".equals(dataType)) {
                           // user_append starts from the old array, or an empty one if there is
                           // none, and appends the new items. Example: [1,2] plus [2,3] gives
                           // [1,2,2,3]; if the new value is not an array, the old array is kept.
                           JSONArray merged = new JSONArray();
                           try {
                              merged = oldProps.getJSONArray(propKey);
                           } catch (JSONException e) {
                           }

                           try {
                              JSONArray added = newProps.getJSONArray(propKey);
                              for (int position = 0; position < added.length(); position++) {
                                 merged.put(added.get(position));
                              }
                           } catch (JSONException e) {
                           }

                           try {
                              oldProps.put(propKey, merged);
                           } catch (JSONException e) {
                           }
                        } else if ("user_uniq_append".equals(dataType)) {
                           // user_uniq_append merges both arrays through a HashSet, so [1,2] plus
                           // [2,3] yields 1, 2 and 3 in no fixed order. If either side is not an
                           // array, the key keeps its old value.
                           try {
                              JSONArray oldArray = oldProps.getJSONArray(propKey);
                              JSONArray newArray = newProps.getJSONArray(propKey);
                              HashSet set = new HashSet<>();
                              JSONArray merged = new JSONArray();
                              for (int position = 0; position < oldArray.length(); position++) {
                                 try {
                                    set.add(oldArray.get(position));
                                 } catch (JSONException e) {
                                 }
                              }

                              for (int position = 0; position < newArray.length(); position++) {
                                 try {
                                    set.add(newArray.get(position));
                                 } catch (JSONException e) {
                                 }
                              }

                              for (Object item : set) {
                                 merged.put(item);
                              }

                              oldProps.put(propKey, merged);
                           } catch (JSONException e) {
                           }
                        } else if ("user_unset".equals(dataType) && !oldProps.has(propKey)) {
                           // For user_unset, the incoming value is stored only when the key is
                           // missing from the earlier row; otherwise the old value stays.
                           try {
                              oldProps.put(propKey, newValue);
                           } catch (JSONException e) {
                              e.printStackTrace();
                           }
                        }
                     }

                     try {
                        user.put("props", oldProps);
                     } catch (JSONException e) {
                        e.printStackTrace();
                     }
                  }

                  map.put(mapKey, user);
               }

               // The batch layout is the same as in sendDataV3. An empty batch here only reopens
               // the gate and leaves the database file alone.
               JSONArray event = new JSONArray(map.values());
               JSONArray event3 = store.f(SystemProps.limit, "event");
               JSONObject event2 = new JSONObject();
               String data;
               if (event.length() == 0 && event3.length() == 0) {
                  data = null;
               } else {
                  try {
                     event2.putOpt("u", event);
                     event2.putOpt("e", event3);
                  } catch (JSONException e) {
                     LogUtils.e("put error:" + e.getMessage());
                  }

                  data = event2.toString();
                  LogUtils.d("get data:" + data);

                  try {
                     data = NetUtils.gzipBase64(data);
                  } catch (IOException e) {
                     LogUtils.e("encode error:" + e.getMessage());
                  }
               }

               if (StringUtils.isBlank(data)) {
                  LogUtils.d("eventData and getEventDatas isBlank");
                  hasSend = true;
                  return;
               }

               // The k.l result is also stored on its own under __cacheMd_yf, while the cached
               // payload begins with it.
               String md5 = k.l(data);
               eventData = g.l(md5, "#", data);
               SdkHelper.cacheUtils.put("__cacheMd_yf", md5);
               SdkHelper.cacheUtils.put("data_cache_yf", eventData);
            } else if (requestsum == 1) {
               requestsum++;
            }

            long seconds = TimeManager.getInstance().currentTimeMillis() / 1000L;
            // A non-positive count, as on a first send, is set to 1 and persisted.
            if (requestsum <= 0) {
               SdkHelper.cacheUtils.putInt("__requestsum_yf", 1);
               requestsum = 1;
            }

            String successMd = SdkHelper.cacheUtils.getString("__sucessMd_yf");
            if (StringUtils.isBlank(successMd)) {
               // "UNKNOWN" replaces a missing success marker, so the comparison below can match
               // only a payload whose first field is literally UNKNOWN.
               successMd = "UNKNOWN";
            }

            // If the cached payload's first "#" field equals the recorded success marker and this
            // is not a first attempt, that payload is treated as already delivered: the cache is
            // dropped and nothing is sent.
            if (eventData.split("#")[0].equals(successMd) && requestsum != 1) {
               LogUtils.d("发送成功 但是重复发送");
               SdkHelper.cacheUtils.remove("data_cache_yf");
               hasSend = true;
               return;
            }

            StringBuilder builder = new StringBuilder();
            String mainAppId = SystemProps.getInstance().mainAppId;
            String prefix;
            // Example: the app id "abcdefghij" contributes its last six characters "efghij". The
            // prefix is built by g.v and g.h from __platform, "#", those characters and "#". An id
            // of six characters or fewer, or a null id, gives an empty prefix.
            if (mainAppId != null && mainAppId.length() > 6) {
               StringBuilder appIdBuilder = g.v(mainAppId.substring(mainAppId.length() - 6), "#");
               prefix = g.h(SystemProps.getInstance().__platform, "#", appIdBuilder);
            } else {
               prefix = "";
            }

            androidx.fragment.app.a_2.x(builder, prefix, seconds, "#");
            // The body layout is prefix, seconds, "#", count, "::", success marker, "::", cached
            // payload.
            String body = builder.append(requestsum).append("::").append(successMd).append("::").append(eventData).toString();

            try {
               String url = NetUtils.getServerUrl("V5DATA", SystemProps.getInstance().mainAppId);
               n_2 callback = new n_2(5, this, body);
               HttpRequestTask task = new HttpRequestTask("POST", url, body, callback, 2);
               NetUtils.EXECUTOR.submit(task);
            } catch (Exception e) {
               // A submit failure adds one to the persisted attempt count and reopens the gate,
               // while the cached payload stays for the retry.
               sendCountAdd();
               LogUtils.e("send error:" + e.getMessage());
               hasSend = true;
            }
         }
      }
   }

   public final void scheduleSend() {
      // The handler is created lazily, so scheduleSend can be called before initHandler.
      if (this.handlerThread == null || this.handler == null) {
         this.initHandler();
      }

      // Nothing is posted while a v5 upload has the gate closed; when it is open, d_2(this, 24)
      // runs after one second on the background thread.
      if (hasSend) {
         this.handler.postDelayed(new com.facebook.ads.d_2(this, 24), 1000L);
      }
   }

   public final void uploadPending() {
      try {
         // Any earlier timer is cancelled first, so at most one periodic timer from this method is
         // active.
         Timer current = this.timer;
         if (current != null) {
            current.cancel();
            this.timer = null;
         }

         io.bidmachine.nativead.view.d_2 task = new io.bidmachine.nativead.view.d_2(this, 1);
         this.timer = new Timer();
         // The first run comes after 5 seconds and later runs follow every SystemProps.gap
         // seconds; a gap of 30 gives 30000 ms. A non-positive period makes Timer.schedule throw,
         // the empty catch swallows it, and no periodic task runs.
         this.timer.schedule(task, 5000L, SystemProps.gap * 1000);
      } catch (Exception e) {
      }
   }
}
