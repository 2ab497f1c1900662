/*
 * Holds three untyped slots whose meaning depends on kind, and only the constructor sets kind. The
 * methods do not check kind, so each must be called on a holder built by the matching constructor.
 * Kind 0 makes an HTTPS GET with first as the base URL, second as the query parameters and third
 * as the headers. Kind 1 keeps the host and app info that buildSettingsUrl reads, kind 2 wraps an
 * activity for hideLoading and isDarkMode, kind 3 is the cache reached through the static
 * instance, kind 5 names a chain printed by toString, and kind 7 finishes a pending entry in
 * onComplete. The device-registration callbacks read first as a country code, second as a device
 * id and third as the callback to notify.
 */
package app.registration;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.media.session.g;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.core.SdkHelper;

import com.ralvalor.unity.game.androidsupport.GameApplication;

import dbcache.DbCacheUtil;

import app.dispatch.DispatchHolder;

import app.facebook.login.FacebookLoginHelper;

import auth.client.AuthRequests;

import com.zenratra.auth.m.SType;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.auth.m.YFUser;
import com.zenratra.utils.DLog;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import device.DeviceRegisterListener;
import device.RegistrationCallback;

import io.bidmachine.ads.networks.adaptiverendering.measurer.c_2;
import io.bidmachine.internal.k;
import io.bidmachine.util.n_2;

import app.dispatch.o2_2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import javax.net.ssl.HttpsURLConnection;

import m5.b_2;

import kotlin.coroutines.CoroutineContext;

import token.TokenListener;

import y4.f;

public final class RegistrationHolder implements DeviceRegisterListener, OnCompleteListener {
    /** Selects the role this instance plays; set by the constructor used. */
    public final int kind;
    public Object third;
    public Object first;
    public Object second;
    /**
     * The cache holder that register sets and that getCachedValue and putCachedValue read. While
     * it is null, both calls fall back to their defaults.
     */
    public static RegistrationHolder instance;

    public RegistrationHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Unlike the constructor above, this one stores its first argument in second and its third
     * argument in first.
     */
    public RegistrationHolder(Serializable serializable, Object third, Object first, int kind) {
        this.kind = kind;
        this.second = serializable;
        this.third = third;
        this.first = first;
    }

    /**
     * Kind 1 fixes first to a host name that buildSettingsUrl uses as the URL authority.
     */
    public RegistrationHolder(b_2 appInfo, CoroutineContext context) {
        this.kind = 1;
        this.second = appInfo;
        this.third = context;
        this.first = "firebase-settings.crashlytics.com";
    }

    public RegistrationHolder(x2.a_2 owner, String key, ScheduledFuture timeout) {
        this.kind = 7;
        this.second = owner;
        this.first = key;
        this.third = timeout;
    }

    public RegistrationHolder(FacebookLoginHelper facebookLoginHelper, com.facebook.a_2 facebookData, TokenListener listener) {
        this.kind = 9;
        this.third = facebookLoginHelper;
        this.first = facebookData;
        this.second = listener;
    }

    public static URL buildSettingsUrl(RegistrationHolder registrationHolder) throws MalformedURLException {
        // The path is spi/v2/platforms/android/gmp, then appInfo.a, then settings, under first as
        // host over https. build_version comes from androidInfo.c and display_version from
        // androidInfo.b, and Uri.Builder encodes each path segment and query value.
        Uri.Builder builder = new Uri.Builder().scheme("https").authority((String) registrationHolder.first).appendPath("spi").appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp");
        b_2 appInfo = (b_2) registrationHolder.second;
        Uri.Builder settingsBuilder = builder.appendPath(appInfo.a).appendPath("settings");
        m5.a_2 androidInfo = appInfo.b;
        String url = settingsBuilder.appendQueryParameter("build_version", androidInfo.c).appendQueryParameter("display_version", androidInfo.b).build().toString();
        return new URL(url);
    }

    /**
     * Kind 0 starts third as an empty header map, so performGetRequest sends no extra headers
     * unless entries are added to it.
     */
    public RegistrationHolder(String baseUrl, HashMap hashMap) {
        this.kind = 0;
        this.first = baseUrl;
        this.second = hashMap;
        this.third = new HashMap();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5: {
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append((String) this.first);
                stringBuilder.append('{');
                String separator = "";
                // Follows the d links starting after the node held in second, so that node's own c
                // is never printed. Each later node's c is appended, and the result reads name{v1,
                // v2}; an empty chain gives name{}.
                for (n_2 holder = (n_2) ((n_2) this.second).d; holder != null; holder = (n_2) holder.d) {
                    o2_2 value = (o2_2) holder.c;
                    stringBuilder.append(separator);
                    if (value != null && o2_2.class.isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        stringBuilder.append(text, 1, -1 + text.length());
                    } else {
                        stringBuilder.append(value);
                    }
                    separator = ", ";
                }
                stringBuilder.append('}');
                return stringBuilder.toString();
            }
        }
        return super.toString();
    }

    public RegistrationHolder() {
        this.kind = 3;
    }

    /**
     * The key-value cache role (kind 3) over the DbCacheUtil that GameApplication set up: first is
     * its map, second the DbCacheUtil itself (its database is opened later by CacheLoadTask), third
     * its executor. Null while no DbCacheUtil exists; once registered, the same holder is returned.
     */
    public static RegistrationHolder getInstance(GameApplication app) {
        if (instance != null) {
            return instance;
        }
        DbCacheUtil cacheUtil = DbCacheUtil.instance;
        if (cacheUtil == null) {
            return null;
        }
        RegistrationHolder holder = new RegistrationHolder();
        holder.first = cacheUtil.cache;
        holder.second = cacheUtil;
        holder.third = cacheUtil.executor;
        return holder;
    }

    /**
     * Publishes this holder as the cache getCachedValue and putCachedValue work on.
     */
    public void register() {
        instance = this;
    }

    /**
     * second and third start as the same node, the one toString's walk begins from.
     */
    public RegistrationHolder(String name) {
        this.kind = 5;
        this.third = new n_2(8);
        this.second = this.third;
        this.first = name;
    }

    public RegistrationHolder(Activity activity) {
        this.kind = 2;
        this.third = null;
        this.first = activity;
        this.second = (WindowManager) activity.getSystemService("window");
    }

    /**
     * Keys are appended as given, while values are URL-encoded as UTF-8 (a space becomes +) and a
     * null value becomes empty. Pairs follow HashMap iteration order. Example with {b: "x y"}:
     * "/p?a=1" gives "/p?a=1&b=x+y", "/p?a=1&" gives the same, and "/p" gives "/p?b=x+y".
     */
    public static String appendQueryParams(String url, HashMap hashMap) throws UnsupportedEncodingException {
        String query;
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = hashMap.entrySet().iterator();
        Map.Entry entry = (Map.Entry) iterator.next();
        stringBuilder.append((String) entry.getKey());
        stringBuilder.append("=");
        String firstValue = (String) entry.getValue();
        String separator = "";
        String encodedFirst = firstValue != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : separator;
        stringBuilder.append(encodedFirst);
        while (iterator.hasNext()) {
            Map.Entry nextEntry = (Map.Entry) iterator.next();
            stringBuilder.append("&");
            stringBuilder.append((String) nextEntry.getKey());
            stringBuilder.append("=");
            String nextValue = (String) nextEntry.getValue();
            String encodedNext = nextValue != null ? URLEncoder.encode((String) nextEntry.getValue(), "UTF-8") : separator;
            stringBuilder.append(encodedNext);
        }
        if ((query = stringBuilder.toString()).isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                separator = "&";
            }
            url = url.concat(separator.concat(query));
            return url;
        }
        return url + "?" + query;
    }

    /**
     * Returns "" only when no holder is registered. A key missing from a registered cache gets
     * null from the map instead.
     */
    public static String getCachedValue(String key) {
        RegistrationHolder holder = instance;
        if (holder != null) {
            return (String) ((ConcurrentHashMap) holder.first).get(key);
        }
        return "";
    }

    public static void putCachedValue(String key, String value) {
        RegistrationHolder holder = instance;
        if (holder != null) {
            try {
                ((ExecutorService) holder.third).execute(new c_2(holder, key, value, 17));
            }
            catch (Exception exception) {
                try {
                    String message = "DBCachUtil 初始化获 error " + exception.getLocalizedMessage();
                    LogUtils.d(message);
                }
                catch (Exception exception2) {
                    LogUtils.d(exception2.getMessage());
                }
            }
        }
    }

    @Override
    public final void onDeviceRegistered(int archiveId, int userToken, String userId) {
        RegistrationCallback callback = (RegistrationCallback) this.third;
        String message = "Ddvice_TEST--deviceReg-onSuccess设备注册完成  user_id：" + userId + " archive_id:" + archiveId + " userToken:" + userToken;
        DLog.d(message);
        try {
            String value;
            // The record combines the values passed in with fields of the current AuthRequests
            // user and autoUser, using "" or false when either is null. It also takes first as the
            // country code and second as the device id.
            YFAutoUser user = new YFAutoUser();
            user.setUser_stats(0);
            user.setD_user_id(userId);
            user.setUserid(userId);
            user.setArchive_id(archiveId);
            YFUser iconUser = AuthRequests.user;
            value = iconUser == null ? "" : iconUser.getUserIcon();
            user.setUserIcon(value);
            YFUser nameUser = AuthRequests.user;
            value = nameUser == null ? "" : nameUser.getUserName();
            user.setUserName(value);
            user.setStype(SType.OTHER_DID);
            user.setUser_token(userToken);
            YFAutoUser idUser = AuthRequests.autoUser;
            value = idUser == null ? "" : idUser.getS_user_id();
            user.setS_user_id(value);
            YFAutoUser accountUser = AuthRequests.autoUser;
            value = accountUser == null ? "" : accountUser.getSaccount();
            user.setSaccount(value);
            YFAutoUser newUser = AuthRequests.autoUser;
            boolean isNew = newUser != null ? newUser.isNew() : false;
            user.setNew(isNew);
            user.setCountryCode((String) this.first);
            user.setBundleid(SdkHelper.bundleId);
            user.setBid(SdkHelper.bid);
            user.setDevice_id((String) this.second);
            // Saved before callback.a runs, so the user is stored by the time the callback is
            // notified.
            AuthRequests.saveCurrentUser(user);
            if (callback != null) {
                callback.a(user);
            }
        }
        catch (Exception exception) {
            // Any exception, including one thrown by callback.a, is reported through onFailed with
            // code 401 and the exception's message.
            DLog.e(exception);
            if (callback != null) {
                String errorMessage = exception.getLocalizedMessage();
                callback.onFailed(401, errorMessage);
            }
        }
    }

    /**
     * Writes nothing for null. Otherwise the encoder is looked up in second by the object's exact
     * runtime class, so a subclass without its own entry finds none and v4.b_2 is thrown.
     */
    public final void writeObject(Object object, ByteArrayOutputStream outputStream) throws IOException {
        HashMap encoders;
        f context = new f(outputStream, encoders = (HashMap) this.second, (HashMap) this.third, (v4.d_2) this.first);
        if (object == null) {
            return;
        }
        v4.a_2 encoder = (v4.d_2) encoders.get(object.getClass());
        if (encoder != null) {
            encoder.a(object, context);
        } else {
            String message = "No encoder for " + object.getClass();
            throw new v4.b_2(message);
        }
    }

    public k performGetRequest() throws IOException {
        CrashlyticsWorkers.b();
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        try {
            // Query parameters come from second and headers from third, so both maps must be set,
            // as the kind 0 constructor does.
            String url = appendQueryParams((String) this.first, (HashMap) this.second);
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + url, null);
            }
            connection = (HttpsURLConnection) new URL(url).openConnection();
            // Reading and connecting each time out after 10000 ms (10 s).
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.third).entrySet()) {
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            // For a status of 400 or higher, getInputStream throws IOException, which leaves this
            // method through the finally block, so no k is returned then.
            stream = connection.getInputStream();
            if (stream != null) {
                // Decoded as UTF-8 through a Reader in blocks of 8192 chars, so a multi-byte
                // character is never split.
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    builder.append(buffer, 0, read);
                }
                body = builder.toString();
            }
            return new k(responseCode, body, 2);
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View view = (View) this.third;
        // The kind 2 constructor sets third to null, so nothing happens until a view is stored
        // there. The work is then posted to the activity's UI thread as DispatchHolder kind 29.
        if (view == null) {
            return;
        }
        ((Activity) this.first).runOnUiThread(new DispatchHolder(29, this, view));
    }

    public boolean isDarkMode() {
        // 48 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so an undefined or
        // "no" night mode returns false.
        int nightMode = 48 & ((Activity) this.first).getResources().getConfiguration().uiMode;
        return nightMode == 32;
    }

    @Override
    public final void onComplete(Task task) {
        x2.a_2 owner = (x2.a_2) this.second;
        String key = (String) this.first;
        Future timeout = (ScheduledFuture) this.third;
        // Locks on the map itself, so other code that touches owner.a must hold the same lock. The
        // timeout is then cancelled with false, so a timeout task already running is not
        // interrupted.
        synchronized (owner.a) {
            owner.a.remove(key);
        }
        timeout.cancel(false);
    }

    @Override
    public void onFailed(int code, String str) {
        // Passes a registration failure unchanged to the callback in third, if one is set.
        RegistrationCallback callback = (RegistrationCallback) this.third;
        if (callback != null) {
            callback.onFailed(code, str);
        }
    }
}
