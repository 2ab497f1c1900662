package app.account

import com.ralvalor.unity.AndroidCallback
import com.ralvalor.unity.cloudsave.CloudSaveManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body launched by CloudSaveManager.saveToCloud (variant 0) and syncSave (variant 1).
 * Variant 0 uploads the changed keys and reports 200 on success, -1 on failure; variant 1 runs the
 * compare-and-sync and always reports 200. The completion argument is not used.
 */
class CloudSaveBlock(
    private val callback: AndroidCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val saved = CloudSaveManager.saveToCloudAsync()
                callback.onComplete(null, if (saved) 200 else -1, null)
            }
            else -> {
                CloudSaveManager.syncSaveAsync()
                callback.onComplete(null, 200, null)
            }
        }
    }
}
