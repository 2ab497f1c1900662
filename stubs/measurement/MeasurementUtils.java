// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzcy;

import java.util.concurrent.atomic.AtomicLong;

/** Helpers of the measurement module. */
public class MeasurementUtils {
    public Object b;
    public boolean initialized;
    public final AtomicLong randomSeed = new AtomicLong();

    public static boolean isReceiverAvailable(Context context) {
        return false;
    }

    public static boolean isServiceAvailable(Context context) {
        return false;
    }

    public void checkOnWorkerThread() {
    }

    /** Answers the receiver with the value. */
    public void returnLong(zzcy receiver, long value) {
        Bundle answer = new Bundle();
        answer.putLong("value", value);
        try {
            receiver.zze(answer);
        } catch (RemoteException e) {
            // The receiver is gone; nothing to answer.
        }
    }

    public boolean hasPermission(String permission) {
        Context context = ((AppServices) b).context;
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when either id differs from the one stored. */
    public boolean hasAppIdChanged(String googleAppId, String storedGoogleAppId, String adMobAppId, String storedAdMobAppId) {
        return !TextUtils.equals(googleAppId, storedGoogleAppId) || !TextUtils.equals(adMobAppId, storedAdMobAppId);
    }

    public boolean isValidName(String kind, String name) {
        return !TextUtils.isEmpty(name);
    }

    public boolean matchesDebugApp(String appPackage, String debugAppPackage) {
        return appPackage != null && appPackage.equals(debugAppPackage);
    }

    /** 0: no trigger support known. */
    public long getTriggerSupport() {
        return 0L;
    }
}
