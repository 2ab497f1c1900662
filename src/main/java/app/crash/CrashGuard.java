/*
 * Records a throwable raised inside a guarded object, but only while enabled is set. The object is
 * kept in a weak-keyed set, so the set never keeps it alive. If automatic app-event logging is on,
 * the error is also logged and saved as a CrashShield log entry.
 */
package app.crash;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import crashlog.LogType;
import logging.Logger;

import app.core.SdkHelper;

public abstract class CrashGuard {
	public static boolean enabled = false;
	public static final Set forStatements = Collections.newSetFromMap(new WeakHashMap<Object,Boolean>());
	public static final void handleThrowable(Object obj, Throwable error) {
		if (!enabled) return;
		
		forStatements.add(obj);
		FacebookSdk sdk = FacebookSdk.INSTANCE;
		
		if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
			Logger.log(error);
			SdkHelper.createLogEntry(error, LogType.CrashShield).save();
		}
	}
}
