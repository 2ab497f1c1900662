/*
 * Turns callback-based YFStorageAgent calls into suspend functions and offers plain entry points
 * for callers. Each async wrapper makes one agent call and hands its continuation to a callback
 * object. syncSaveAsync runs a compare first and may then write a storage. syncSave and
 * saveToCloud launch CloudSaveBlock on a shared scope and return at once. onAppStartup keeps the
 * activity weakly and opens the cloud archive.
 */
package com.ralvalor.unity.cloudsave

import android.app.Activity
import android.util.Log
import androidx.annotation.Keep
import app.account.CloudSaveBlock
import app.account.LoginCallback
import app.account.RegisterDeviceCallback
import app.account.SocialRegisterCallback
import com.zenratra.storage.YFStorageAgent
import com.zenratra.storage.m.GameStorage
import com.ralvalor.unity.AndroidCallback
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("unused")
@Keep
object CloudSaveManager {
    private const val TAG = "CloudSaveManager"
    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Held weakly so this object does not keep the activity alive. It starts empty until
     * onAppStartup sets it.
     */
    private var _activity: WeakReference<Activity> = WeakReference(null)
    @JvmField
    var _storageSyncCount = 0
    @JvmStatic
    val instance: CloudSaveManager get() = this

    suspend fun saveToCloudAsync(): Boolean = suspendCancellableCoroutine { continuation ->
        YFStorageAgent.save(LoginCallback(continuation))
    }

    suspend fun setStorageAsync(archive: GameStorage):Boolean = suspendCancellableCoroutine{continuation ->
        YFStorageAgent.setStorage(archive, RegisterDeviceCallback(continuation))
    }

    suspend fun syncCompareStorageAsync():Triple<Int, GameStorage?, GameStorage?> = suspendCancellableCoroutine{continuation ->
        YFStorageAgent.syncCompareStorage(SocialRegisterCallback(continuation))
    }

    suspend fun syncSaveAsync(){
        val compareResult = syncCompareStorageAsync()
        val code = compareResult.first
        // Uses the second storage and falls back to the third. The method stops only when both are
        // null.
        val archives = compareResult.second ?: compareResult.third
        if(archives == null) {
            Log.e(TAG, "syncSaveAsync: archives is null")
            return
        }
        // Only code 2 writes the third storage. Any other code is logged and ignored.
        if (code == 2) {
            //用云端数据覆盖本地数据
            setStorageAsync(compareResult.third!!)
            return
        } else {
            Log.d(TAG, "syncSaveAsync: code=$code, ignored")
        }
    }

    @Keep
    fun setValue(key:String, value:String){
        YFStorageAgent.set(key, value)
    }

    @Keep
    fun getValue(key:String):String{
        return YFStorageAgent.getStringValue(key)
    }

    @Keep
    fun syncSave(callback: AndroidCallback){
        Log.d(TAG, "syncSave")
        // The launch is asynchronous, so the result reaches the caller through CloudSaveBlock and
        // the callback.
        coroutineScope.launch(block = CloudSaveBlock(callback, null, 1))
    }

    @Keep
    fun saveToCloud(callback: AndroidCallback){
        Log.d(TAG, "saveToCloud")
        coroutineScope.launch(block = CloudSaveBlock(callback, null, 0))
    }

    fun onAppStartup(activity: Activity){
        _activity = WeakReference(activity)
        YFStorageAgent.openCloudArchive(true)
        Log.d(TAG, "onAppStartup: start")
    }
}
