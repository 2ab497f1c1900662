package com.ralvalor.unity.game.androidsupport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.safedk.android.utils.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ReviewManager {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later launchReview
     * calls still run. The scope is not cancelled anywhere here.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Only type 0 goes straight to the store page; every other value, such as 1 or -1, tries the
     * in-app flow first.
     */
    fun launchReview(activity: Activity, type: Int) {
        if (type == 0) {
            launchDefaultReview(activity)
        } else {
            launchReviewFlow(activity)
        }
    }

    private fun launchReviewFlow(activity: Activity) {
        Log.d("Review", "launchReviewFlow")
        scope.launch {
            val client = ReviewManagerFactory.create(activity)
            val reviewInfo :ReviewInfo? = requestReviewFlow(client)
            if (reviewInfo == null) {
                // Fall back to the store page when no review info is available
                launchDefaultReview(activity)
                return@launch
            }

            delay(50)
            val future: Task<Void?> = client.launchReviewFlow(activity, reviewInfo)
            future.addOnCompleteListener(::logReviewComplete)
            future.addOnSuccessListener(::onReviewSuccess)
        }
    }

    private fun launchDefaultReview(activity: Activity) {
        Log.d("Review", "launchDefaultReview")
        // The store launch is posted to the activity's UI thread, so this method can be called
        // from any thread.
        activity.runOnUiThread {
            ReviewManager.openStorePage(activity)
        }
    }

    /**
     * This turns the task callback into a suspend call. A successful task resumes with its
     * ReviewInfo and a failed one resumes with null, which the caller turns into the store
     * fallback. Coroutine cancellation is not passed on to the task.
     */
    private suspend fun requestReviewFlow(client: com.google.android.play.core.review.ReviewManager):ReviewInfo? = suspendCancellableCoroutine { continuation ->
        var future: Task<ReviewInfo> = client.requestReviewFlow()
        future.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resume(null)
            }
        }
    }

    companion object {
        private fun onReviewSuccess(unused: Void?) {
            Log.d("Review", "review success")
        }

        private fun logReviewComplete(task: Task<*>) {
            Log.d("Review", "review complete")
        }

        private fun openStorePage(activity: Activity) {
            try {
                val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                ReviewManager.startActivitySafely(activity, intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        //region Utils
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            // A null intent is ignored, so no activity is started.
            if (intent == null) {
                return
            }
            activity.startActivity(intent);
        }
        //endregion
    }
}
