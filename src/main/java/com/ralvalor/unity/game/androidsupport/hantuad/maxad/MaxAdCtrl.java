package com.ralvalor.unity.game.androidsupport.hantuad.maxad;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

/**
 * What the ad manager drives on every controller: created with the activity and the manager's
 * scope, asked to load, ticked with the milliseconds since the last tick, destroyed once.
 */
public abstract class MaxAdCtrl {
    protected Activity activity;
    protected CoroutineScope coroutineScope;
    protected boolean isDestroy;
    protected MaxAdEventListener adEventListener;

    public void onCreate(Activity activity, CoroutineScope coroutineScope) {
        this.activity = activity;
        this.coroutineScope = coroutineScope;
    }

    public void onDestroy() {
        isDestroy = true;
    }

    public void loadAd() {
    }

    public void tick(int deltaTime) {
    }

    public void setEventListener(MaxAdEventListener listener) {
        adEventListener = listener;
    }
}
