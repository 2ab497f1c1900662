/*
 * Asks the user for a store review, either by opening the app's store page or through the in-app
 * review API. launchReviewFlow picks the path by type. The in-app path runs in a coroutine on the
 * main thread and suspends on getReviewInfo. If no ReviewInfo comes back, it falls back to
 * launchDefaultReview, which starts the store page through the companion helper.
 */
package com.ralvalor.unity.game.androidsupport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.safedk.android.utils.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PlayStoreReview {
    /**
     * SupervisorJob keeps one failed review coroutine from cancelling the scope, so later
     * launchReviewFlow calls can still launch.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private suspend fun getReviewInfo(manager: ReviewManager): ReviewInfo? {
        // Turns the Task callback into a suspend call that resumes once. On failure it resumes
        // with null so the caller can fall back.
        return suspendCancellableCoroutine { continuation ->
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    continuation.resume(task.result)
                } else {
                    // There was some problem, continue regardless of the result.
                    continuation.resume(null)
                }
            }
        }
    }

    private fun launchDefaultReview(activity: Activity) {
        Log.d("Review", "launchDefaultReview")
        activity.runOnUiThread {
            // Any exception from parsing the URI or starting the activity is caught and printed,
            // so it never reaches the caller.
            try {
                val uri = Uri.parse("market://details?id=${activity.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun launchReviewFlow(activity: Activity, type: Int) {
        // Type 0 always opens the store page directly, and any other value tries the in-app review
        // first.
        if (type == 0) {
            launchDefaultReview(activity)
        } else {
            Log.d("Review", "launchReviewFlow")
            coroutineScope.launch {
                val manager = ReviewManagerFactory.create(activity)
                val reviewInfo = getReviewInfo(manager)
                if (reviewInfo == null) {
                    launchDefaultReview(activity)
                    return@launch
                }
                delay(50)
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // Both listeners only log, and no result is passed back to the caller.
                flow.addOnCompleteListener { task ->
                    Log.d("Review", "review complete")
                }
                flow.addOnSuccessListener {
                    Log.d("Review", "review success")
                }
            }
        }
    }
    companion object {
		@JvmStatic
		fun safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity:Activity,intent:Intent?){
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
			if(intent == null) return;
		activity.startActivity(intent);
		}
}
}
