/*
 * Resolves the loader's Uri on the IO dispatcher, then on the main dispatcher either executes the
 * loader with it or unregisters the loader.
 */
package io.bidmachine.nativead.tasks

import android.net.Uri
import kotlinx.coroutines.withContext

internal class UriResolveCoroutine(private val loader: NativeAdLoader) {

    private suspend fun resolveUri(): Uri? {
        return withContext(loader.dispatchers.io()) {
            // getOrNull turns a failed resolution into null, sending run down the unregister
            // branch.
            return@withContext loader.resolveUri().getOrNull()
        }
    }

    suspend fun run() {
        val dispatchers = loader.dispatchers
        val uri = resolveUri()
        if (uri != null) {
            withContext(dispatchers.main()) {
                loader.internalExecuteWithResult(uri)
            }
        } else {
            // No uri: unregister the loader on the main dispatcher
            withContext(dispatchers.main()) {
                BackgroundTaskCoroutine(0, loader).run()
            }
        }
    }
}
