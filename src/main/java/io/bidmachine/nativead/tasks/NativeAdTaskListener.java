/*
 * Receives a NativeAdLoader's resolved Uri and its completion.
 */
package io.bidmachine.nativead.tasks;

import android.net.Uri;

public interface NativeAdTaskListener {
    void onFinished(NativeAdLoader nativeAdLoader);

    void onUriResolved(NativeAdLoader nativeAdLoader, Uri uri);
}
