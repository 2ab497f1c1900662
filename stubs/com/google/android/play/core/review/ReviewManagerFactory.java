// Stand-in for the Google Play in-app review API (not the real SDK): only the members this app calls.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {
    /** Set only by tests: the error review requests fail with; null, they succeed. */
    public static Exception failure;

    private ReviewManagerFactory() {
    }

    /** A review flow that completes at once, as the store's flow does once it closes. */
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                if (failure != null) {
                    TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
                    source.setException(failure);
                    return source.getTask();
                }
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return Tasks.forResult(null);
            }
        };
    }
}
