/*
 * Forwards activity start and stop events to the target object given at construction, but only
 * under one case code; the other five lifecycle callbacks do nothing.
 */
package com.google.firebase.messaging;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import foreground.ForegroundTracker;

/**
 * Activity lifecycle callbacks built by the app with a case code. Case 2 feeds a
 * ForegroundTracker (StorageManager.init): started and stopped activities are counted there.
 */
public final class h implements Application.ActivityLifecycleCallbacks {
    /**
     * Cast to ForegroundTracker only when code is 2, so with any other code its type is never
     * checked.
     */
    public final Object target;
    public final int code;

    public h(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // With code 2, a target that is not a ForegroundTracker throws ClassCastException here;
        // any other code makes the call a no-op.
        if (code == 2) {
            ((ForegroundTracker) target).onActivityStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (code == 2) {
            ((ForegroundTracker) target).onActivityStopped();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
