/*
 * Runs one detection algorithm against one bitmap as a TaskBase and reports the outcome to its
 * DetectTaskListener. The result bundles the verdict, the algorithm name and the elapsed
 * wall-clock time; if the algorithm throws or returns null, the listener receives null instead, so
 * each run reports exactly once.
 */
package io.bidmachine.rendering.internal.detector.brokencreative;

import android.graphics.Bitmap;

import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.DetectionAlgorithm;
import io.bidmachine.rendering.model.DetectionResult;
import io.bidmachine.rendering.utils.taskmanager.TaskBase;

public final class BrokenCreativeDetectTask extends TaskBase {

    public final DetectionAlgorithm algorithm;
    public final Bitmap bitmap;
    public final DetectTaskListener callback;

    public BrokenCreativeDetectTask(DetectionAlgorithm algorithm, Bitmap bitmap, DetectTaskListener callback) {
        super(1);
        this.algorithm = algorithm;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Wall-clock start time: a start of 1000 ms and an end of 1045 ms gives a duration of 45
        // ms.
        long startTime = System.currentTimeMillis();
        Boolean isBroken = null;
        try {
            isBroken = algorithm.detect(bitmap);
        } catch (Throwable ignored) {
        }
        // A thrown error and a null verdict both lead to invoke with null, so the listener hears
        // back either way.
        if (isBroken != null) {
            DetectionResult result = new DetectionResult(
                    isBroken,
                    algorithm.name,
                    System.currentTimeMillis() - startTime
            );
            callback.invoke(this, result);
        } else {
            callback.invoke(this, null);
        }
    }

}
