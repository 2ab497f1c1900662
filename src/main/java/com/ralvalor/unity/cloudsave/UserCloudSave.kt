/*
 * Keeps a storage-synced flag, which onSyncDataCompleted sets and clearSync clears, and reports
 * isBusy from a private syncing flag.
 */
package com.ralvalor.unity.cloudsave

class UserCloudSave {
    private val TAG = "UserCloudSave"
    /**
     * Public to read, but changed only within this class.
     */
    var isStorageSynced: Boolean = false
        private set
    private var isSyncing: Boolean = false
    private var lastSyncTime: Long = 0
    val isBusy: Boolean
        get() = isSyncing

    fun enableSave() {
    }

    fun clearSync() {
        isStorageSynced = false
    }

    fun getSyncedData(key: String): String? {
        return null
    }

    private fun onSyncDataCompleted() {
        isStorageSynced = true
    }

    suspend fun saveToCloud(content: Map<String, String>): Boolean {
        return false
    }

    suspend fun loadCloudData() {
    }
}
