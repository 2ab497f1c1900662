/*
 * Receives the finish code of an Android PixelCopy request and routes it by which constructor
 * built the callback. A ScreenshotTask gets onCaptured with the target bitmap on code 0 (success),
 * or onFailed on any other code. For a ScreenCapture, the semaphore is released first whatever the
 * code. Only on success is further work posted to the UI thread of the capture target's Activity.
 */
package io.bidmachine.rendering.internal.screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import capture.ScreenCapture;

import com.facebook.ads.d_2;

import java.util.concurrent.Semaphore;

// Handles a PixelCopy result either for a screenshot task (mode 0) or a semaphore-guarded capture (mode 1).
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    /**
     * Decides how owner and payload are cast in onPixelCopyFinished. Each constructor sets all
     * three together, so they must stay paired.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;

    public PixelCopyCallback(ScreenshotTask task, Bitmap bitmap) {
        mode = 0;
        owner = task;
        payload = bitmap;
    }

    public final void onPixelCopyFinished(int copyResult) {
        switch (mode) {
            case 0:
                ScreenshotTask task = (ScreenshotTask) owner;
                if (copyResult == 0) {
                    task.onCaptured((Bitmap) payload);
                    return;
                } else {
                    task.onFailed();
                    return;
                }
            default:
                ((Semaphore) owner).release();
                // The release above happens before this check, so a waiting thread is freed even
                // on failure. A non-zero code, or a target context that is not an Activity, ends
                // the callback with nothing posted.
                if (copyResult == 0) {
                    Context context = ((ScreenCapture) payload).target.context;
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new d_2(this, 19));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public PixelCopyCallback(ScreenCapture capture, Semaphore semaphore) {
        mode = 1;
        payload = capture;
        owner = semaphore;
    }
}
