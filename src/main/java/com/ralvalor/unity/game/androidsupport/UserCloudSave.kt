/*
 * Holds cloud sync state for CloudSaveManager. isBusy reports the private isSyncing flag.
 * isStorageSynced becomes true in onSyncDataCompleted and false in clearSync. getSyncedData
 * returns null and saveToCloud returns false.
 */
package com.ralvalor.unity.game.androidsupport

class UserCloudSave {
    private val TAG = "UserCloudSave"

    private var isSyncing: Boolean = false
    private var lastSyncTime: Long = 0

    var isStorageSynced = false
        private set
    val isBusy: Boolean
        get() = isSyncing

    fun enableSave() {
    }

    fun getSyncedData(key: String): String? {
        return null
    }

    suspend fun loadCloudData() {
    }

    suspend fun saveToCloud(content: Map<String, String>): Boolean {
        return false
    }

    private fun onSyncDataCompleted() {
        isStorageSynced = true
    }

    fun clearSync() {
        isStorageSynced = false
    }
}
