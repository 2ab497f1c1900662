/*
 * Coordinates sign-in and cloud saving for an Android activity by delegating to a UserLogin and a
 * UserCloudSave that it creates. Work runs in a coroutine scope on the main dispatcher with a
 * SupervisorJob, so one failed launch does not cancel the others. Loads and saves move to
 * Dispatchers.IO. isSyncing makes a second loginAndLoad or a logout return at once while a load is
 * under way. Saves accept a JSON object string and send only its string-valued entries.
 */
package com.ralvalor.unity.game.androidsupport

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class CloudSaveManager(private val activity: Activity) {
    private val TAG = "CloudSaveManager"
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val userLogin: UserLogin = UserLogin(activity)
    private val userCloudSave: UserCloudSave = UserCloudSave()

    /**
     * Set on the calling thread before the IO coroutine starts, so a call made right after sees
     * it. The coroutine clears it at its end, whether sign-in and load worked or not.
     */
    var isSyncing = false
        private set

    fun onAppStartup() {
        coroutineScope.launch {
            // Suspends for at least one millisecond, so the checks run after onAppStartup has
            // returned.
            delay(1)
            try {
                // Saving is enabled only for a signed-in user with no login or load in progress.
                // Exceptions are swallowed.
                if (!isSyncing && userLogin.isUserLogin && !userLogin.isLoggingIn) {
                    userCloudSave.enableSave()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun isLogging(): Boolean {
        return userLogin.isLoggingIn
    }

    val isLogin: Boolean
        get() = userLogin.isUserLogin

    /**
     * Refused during a load. Otherwise it signs out and resets isCloudSynced to false.
     */
    fun logout() {
        if (isSyncing) {
            return
        }
        userLogin.logout()
        userCloudSave.clearSync()
    }

    fun loginAndLoad() {
        if (isSyncing) {
            return
        }
        if (userLogin.isLoggingIn) {
            Log.d(TAG, "loginAndLoad: logging, ignore")
            return
        }
        Log.d(TAG, "loginAndLoad: start")
        isSyncing = true
        coroutineScope.launch(Dispatchers.IO) {
            // Saving is enabled before login is attempted. isUserLogin is checked again below
            // because the attempt may leave the user signed out.
            if (!userLogin.isUserLogin) {
                Log.d(TAG, "loginAndLoad: start login with fb")
                userCloudSave.enableSave()
                userLogin.loginWithFacebook()
            }
            if (!userLogin.isUserLogin) {
                Log.e(TAG, "login fail")
            } else if (userCloudSave.isBusy) {
                Log.e(TAG, "load with busy......")
            } else {
                userCloudSave.loadCloudData()
                onLoadCloudDataCompleted()
                Log.d(TAG, "loginAndLoad: sync completed")
            }
            isSyncing = false
            Log.d(TAG, "end sync")
        }
    }

    fun loadFromCloud() {
        loginAndLoad()
    }

    /**
     * Missing keys give an empty string, so callers never receive null.
     */
    fun getSaveData(key: String): String {
        val data = userCloudSave.getSyncedData(key)
        return if (data != null) {
            data
        } else {
            ""
        }
    }

    // Keeps only the entries whose values are strings.
    private fun toMap(content: String): Map<String, String> {
        // Throws when content is not a JSON object; runCatching in saveToCloud turns that into an
        // empty map. For example, {"a":"1","b":2} gives {a=1}.
        val json = JSONObject(content)
        return json.keys().asSequence()
            .filter { key -> json[key] is String }
            .associateBy({ key -> key }, { key -> json[key] as String })
    }

    fun saveToCloud(content: String) {
        coroutineScope.launch(Dispatchers.IO) {
            Log.d(TAG, "saveToCloud start")
            // A save that arrives while storage is busy is dropped, not queued.
            if (userCloudSave.isBusy) {
                Log.d(TAG, "saveToCloud fail, busy")
                return@launch
            }

            val contentMap = runCatching { this@CloudSaveManager.toMap(content) }
                .getOrDefault(emptyMap())
            // Empty when content is not a JSON object or no value is a string, e.g. "{}"; nothing
            // is sent then.
            if (contentMap.isEmpty()) {
                Log.d(TAG, "saveToCloud fail, bad content")
                return@launch
            }

            // The result is only logged.
            val isSuccess = userCloudSave.saveToCloud(contentMap)
            Log.d(TAG, "saveToCloud end: $isSuccess")
        }
    }

    val isCloudSynced: Boolean
        get() = userCloudSave.isStorageSynced

    fun clearSyncState() {
        userCloudSave.clearSync()
    }

    fun setSyncCallback(callback: SyncCallback) {
        syncCallback = callback
    }

    private var syncCallback: SyncCallback? = null

    private fun onLoadCloudDataCompleted() {
    }

    interface SyncCallback {
        fun onLoadCloudDataCompleted(content: String?)
    }
}
