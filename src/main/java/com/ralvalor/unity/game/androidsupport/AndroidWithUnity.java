/*
 * Acts as the single bridge object that Unity calls for platform work. It forwards user properties
 * and events to DataAgent, reads remote-config and A/B values, and reports consent and country. It
 * also keeps small flags in a private SharedPreferences file and launches share, feedback-email
 * and review flows. onCreate must run first with the Unity activity, because most methods use the
 * stored activity, the preferences it opens or the coroutine scope it creates. onDestroy clears
 * the activity again. Nothing in this class sets the two static change flags, so callers poll them
 * and then call the matching clear method.
 */
package com.ralvalor.unity.game.androidsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.k;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.ump.ConsentInformation;
import com.ralvalor.unity.cloudsave.CloudSaveManager;
import com.ralvalor.unity.iap.verification.IapVerification;
import com.ralvalor.unity.user.UserManager;
import com.safedk.android.utils.Logger;

import analytics.DataAgent;
import coroutines.CoroutineBuilders;
import gdpr.ConsentHelper;
import gdpr.GdprConfig;
import gdpr.GdprManager;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigHolder;
import sdklog.SdkLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AndroidWithUnity {

    /**
     * Created eagerly when the class loads, and the private constructor blocks other instances, so
     * getInstance always returns this one object.
     */
    private static final AndroidWithUnity ourInstance = new AndroidWithUnity();
    /**
     * Wall-clock milliseconds recorded by setupStartupTime; trackBootstrap measures elapsed time
     * from it, and if it was never set the duration counts from the epoch.
     */
    private static long _startUpTime = 0;

    /**
     * Public and static so code outside this class can raise them; here they are only read and
     * reset.
     */
    public static boolean IsABTestChanged;
    public static boolean IsOnlineParamChanged;

    static String TAG = "AndroidWithUnity";
    /**
     * Event tokens waiting to be sent to Adjust; as a HashSet, a token added twice is stored once,
     * and insertion order is lost.
     */
    private final HashSet<String> _cachedAdjustEvents = new HashSet<>();

    private Activity m_unityActivity;
    /**
     * Null until onCreate opens the "AD" preferences, so every flag getter and setter below throws
     * if called earlier.
     */
    private SharedPreferences m_save;
    /**
     * True between onResume and onPause; it starts false.
     */
    boolean m_isResumed;

    private CoroutineScopeHolder _playStoreReview;

    public static AndroidWithUnity getInstance() {
        return ourInstance;
    }

    private AndroidWithUnity() {

    }

    /**
     * The type picks the DataAgent operation: 0 is "user_set", 1 is "user_setonce" and 2 is
     * "user_add". Any other number is silently ignored. Nothing is sent while DataAgent.instance
     * is null, which stays so when GameApplication found no app id. Exceptions are logged, not
     * rethrown.
     */
    private void _eas_setUserProp(Map<String, Object> data, int type) {
        try {
            if (type == 0) {
                if (DataAgent.instance != null) {
                    DataAgent.instance.trackUserProperty("user_set", data);
                }
            } else if (type == 1) {
                if (DataAgent.instance != null) {
                    DataAgent.instance.trackUserProperty("user_setonce", data);
                }
            } else if (type == 2) {
                if (DataAgent.instance != null) {
                    DataAgent.instance.trackUserProperty("user_add", data);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Switches LogUtils, ConsentHelper and SdkLog into debug output; there is no call that turns
     * them off again.
     */
    public void enableSdkLog() {
        Handler handler = GdprManager.mainHandler;
        LogUtils.setDebug(true);
        ConsentHelper.debug = true;
        k.c = true;
        SdkLog.debug = true;
    }

    /**
     * Each overload wraps one pair in a single-entry map, so the value reaches DataAgent as a
     * String, Integer or Float; type has the same meaning as in _eas_setUserProp.
     */
    public void eas_setUserProp(String key, String value, int type) {
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(key, value);
            _eas_setUserProp(data, type);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    public void eas_setUserProp(String key, int value, int type) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        _eas_setUserProp(data, type);
    }

    public void eas_setUserProp(String key, float value, int type) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        _eas_setUserProp(data, type);
    }

    /**
     * detail is passed on as a JSON string for DataAgent.trackJson to handle; any exception is
     * logged and swallowed.
     */
    public void eas_track(String key, String detail) {
        try {
            Log.d(TAG, "easTrack: " + key + " :" + detail);
            DataAgent.trackJson(key, detail);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    public Activity getActivity() {
        return m_unityActivity;
    }

    /**
     * Must run before the other instance methods. It keeps the activity, opens the private "AD"
     * preferences, and starts the user, cloud-save and IAP-verification managers. It also creates
     * the coroutine scope that showRate needs and initialises the vibration manager.
     */
    public void onCreate(Activity act) {
        m_unityActivity = act;
        m_save = m_unityActivity.getSharedPreferences("AD", Context.MODE_PRIVATE);
        UserManager.getInstance().onAppStartup(act);
        CloudSaveManager.getInstance().onAppStartup(act);
        IapVerification.getInstance().init(act);
        _playStoreReview = new CoroutineScopeHolder();
        VibrationManager.INSTANCE.init(act);
    }

    /**
     * After this, methods that dereference the activity throw, except getPersistentDataPath, which
     * returns null.
     */
    public void onDestroy() {
        m_unityActivity = null;
    }

    public void onResume() {
        m_isResumed = true;
    }

    public void onPause() {
        m_isResumed = false;
    }

    public void setPlatformState(IPlatformState tempPlatform) {
    }

    /**
     * SIGN_IN_REQUIRED also counts as available; every other code, such as SERVICE_MISSING, gives
     * false.
     */
    public boolean isGooglePlayServicesAvailable() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int availableCode = apiAvailability.isGooglePlayServicesAvailable(m_unityActivity);

        return (availableCode == ConnectionResult.SUCCESS || availableCode == ConnectionResult.SIGN_IN_REQUIRED);
    }

    /**
     * The shared text ends with a store link built from this app's package name. Any failure, such
     * as a null activity after onDestroy, is printed and swallowed.
     */
    public void share() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Cat Cooking Bar");
            String shareMessage = "\nCat Cooking Bar" + "\n" +"Let me recommend you this game\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + m_unityActivity.getPackageName() + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivityLogged(m_unityActivity, Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored under "mainPageUI"; getMainPageUI returns 0 until a page has been saved.
     */
    public void setMainPageUI(int pageId) {
        m_save.edit().putInt("mainPageUI", pageId).apply();
    }

    public int getMainPageUI() {
        return m_save.getInt("mainPageUI", 0);
    }

    /**
     * apply() writes to disk in the background, but isADRemoved sees the new value at once from
     * memory.
     */
    public void removeAD(boolean b) {
        m_save.edit().putBoolean("RemoveAD", b).apply();
    }

    public boolean isADRemoved() {
        return m_save.getBoolean("RemoveAD", false);
    }

    /**
     * One key per item code; for example, itemCode "gold" is stored as "beginner_pack_gold", and
     * an unknown code reads as false.
     */
    public void giveBeginnerPack(String itemCode) {
        m_save.edit().putBoolean("beginner_pack_" + itemCode, true).apply();
    }

    public boolean isPlayerHasBeginnerPack(String itemCode) {
        return m_save.getBoolean("beginner_pack_" + itemCode, false);
    }

    public void requestExitGame() {
    }

    public void showExitDialog() {
    }

    /**
     * Returns null when no activity is held, either before onCreate or after onDestroy.
     */
    public String getPersistentDataPath() {
        String result = null;

        if (m_unityActivity != null) {
            result = m_unityActivity.getFilesDir().getAbsolutePath();
        }

        return result;
    }

    /**
     * Returns "" if reading the country code throws; otherwise returns whatever
     * GdprConfig.countryCode currently holds.
     */
    public String getDeviceCountryCode() {
        String value = "";
        try {
            Handler handler = GdprManager.mainHandler;
            value = GdprConfig.countryCode;
            Log.d(TAG, "getDeviceCountryCode: " + value);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return value;
    }

    /**
     * Stays UNKNOWN while ConsentHelper has no ConsentInformation yet, or if reading it throws.
     */
    public int getConsentStatus() {
        int value = ConsentInformation.ConsentStatus.UNKNOWN;
        try {
            Handler handler = GdprManager.mainHandler;
            ConsentInformation consentInformation = ConsentHelper.consentInformation;
            if (consentInformation != null) {
                value = consentInformation.getConsentStatus();
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return value;
    }

    public void setFirebaseCallback(MarkerInterface callback) {
        Log.d(TAG, "setFirebaseCallback");
    }

    @Keep
    public boolean isABTestChanged() {
        return IsABTestChanged;
    }

    @Keep
    public void clearABTestChange() {
        IsABTestChanged = false;
    }

    /**
     * Any exception, such as a null RemoteConfigHolder.instance, is logged and turned into null,
     * so callers must handle null.
     */
    @Keep
    public String getABTestValue(String key) {
        try {
            GameApplication gameApp = RemoteConfig.gameApp;
            return RemoteConfigHolder.instance.getABTestValue(key);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    @Keep
    public boolean isOnlineParamChanged() {
        return IsOnlineParamChanged;
    }

    @Keep
    public void clearOnlineParamChange() {
        IsOnlineParamChanged = false;
    }

    /**
     * Works like getABTestValue, but reads plain config values instead of A/B values; it returns
     * null on failure.
     */
    @Keep
    public String getOnlineParam(String key) {
        try {
            GameApplication gameApp = RemoteConfig.gameApp;
            return RemoteConfigHolder.instance.getConfigValue(key);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * Converts a 50 dp banner height to pixels; for example, at density 2.0 this gives 100 px, and
     * at 3.0 it gives 150 px.
     */
    public float getBannerHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, m_unityActivity.getResources().getDisplayMetrics());
    }


    public boolean isCharging() {

        boolean isCharging = false;

        try {
            // Registering a null receiver for the sticky battery broadcast registers nothing and
            // just returns the last battery intent.
            Intent batteryIntent = m_unityActivity.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryIntent != null) {

                // A missing status defaults to 0, which matches neither constant, so the result is
                // false.
                int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

                // A full battery still plugged in reports FULL rather than CHARGING, so it is
                // counted as charging too.
                boolean isCharged = status == BatteryManager.BATTERY_STATUS_FULL;

                isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || isCharged;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred while isCharging: " + e);
        }

        return isCharging;
    }

    /**
     * Static so GameApplication can record the baseline during process start, before any activity
     * exists.
     */
    public static void setupStartupTime() {
        _startUpTime = System.currentTimeMillis();
    }

    /**
     * Sends a "start_game" event with the step and elapsed seconds since setupStartupTime. For
     * example, a start at 10 000 ms and a call at 12 500 ms gives duration 2.5. is_success is
     * always true.
     */
    public void trackBootstrap(int step) {
        long currentTime = System.currentTimeMillis();
        float duration = (float) (currentTime - _startUpTime) / 1000;
        Log.d(TAG, "trackBootstrap phase:" + step + " duration:" + duration);

        try {
            JSONObject params = new JSONObject();
            params.put("step_id", step);
            params.put("duration", duration);
            params.put("is_success", true);
            DataAgent.trackJson("start_game", params.toString());
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
    }

    public VibrationManager getVibrator() {
        return VibrationManager.INSTANCE;
    }

    /**
     * Returns "" when the referrer is null or empty, is not valid JSON, or lacks the
     * campaign-group key, because getString throws JSONException in that case.
     */
    public String getCampaign(String installReferrer) {
        String result = "";
        if (installReferrer != null && !installReferrer.isEmpty()) {
            try {
                JSONObject json = new JSONObject(installReferrer);
                result = json.getString("fb_install_referrer_campaign_group_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public void showAdDebugView() {

    }

    /**
     * Needs onCreate to have run, since it uses the stored activity and scope. A value of 0 posts
     * a runnable to the UI thread and returns. Any other value launches ReviewFlowTask in the
     * coroutine scope.
     */
    public void showRate(int is_show_default) {
        CoroutineScopeHolder scopeHolder = _playStoreReview;
        Activity activity = m_unityActivity;
        if (is_show_default == 0) {
            Log.d("Review", "launchDefaultReview");
            activity.runOnUiThread(new androidx.lifecycle.a_2(activity, 20));
            return;
        }
        Log.d("Review", "launchReviewFlow");
        CoroutineBuilders.launch(scopeHolder.scope, null, null, new ReviewFlowTask(activity, scopeHolder, null, 0), 3);
    }

    public void sendFeedback(String email_subject) {
        Log.d(TAG, "sendFeedback " + email_subject);
        // Used only by the fallback branch below, so the recipient differs depending on whether a
        // mail app is installed.
        String alternativeEmail = "support@mail.example";


        String[] TO = {"feedback@mail.example"};
        Intent email = new Intent(Intent.ACTION_SENDTO);
        // A bare "mailto:" URI limits resolution to mail apps; the recipient travels in
        // EXTRA_EMAIL instead of the URI.
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_EMAIL, TO);

        email.putExtra(Intent.EXTRA_SUBJECT, email_subject);

        // Prefer a mail client; fall back to a generic chooser otherwise
        if (email.resolveActivity(m_unityActivity.getPackageManager()) != null) {
            startActivityLogged(m_unityActivity, email);
        } else {
            Intent defaultEmail = new Intent(Intent.ACTION_SEND);
            defaultEmail.setType("message/rfc822");
            defaultEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{alternativeEmail});
            defaultEmail.putExtra(Intent.EXTRA_SUBJECT, email_subject);

            startActivityLogged(m_unityActivity, Intent.createChooser(defaultEmail, "Select email application."));
        }
    }

    /**
     * Builds a fresh AdjustEvent for every call; any SDK exception is printed and not rethrown.
     */
    public void sendAdjustEvent(String eventToken) {
        try {
            AdjustEvent event = new AdjustEvent(eventToken);
            Adjust.trackEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendCachedAdjustEvents() {
        if (_cachedAdjustEvents.isEmpty()) {
            return;
        }

        for (String eventToken : _cachedAdjustEvents) {
            Adjust.trackEvent(new AdjustEvent(eventToken));
        }

        _cachedAdjustEvents.clear();
    }

    /**
     * The Logger line runs even for a null intent, and a null intent is then ignored instead of
     * passed to startActivity.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
