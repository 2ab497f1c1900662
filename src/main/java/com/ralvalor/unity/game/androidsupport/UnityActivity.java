/*
 * Hosts the Unity player and forwards each lifecycle event to the AndroidWithUnity singleton and
 * to the static GdprManager consent state. onCreate resets the consent flags, records this
 * activity, and runs consent setup while GdprManager.initialized is false. onResume records the
 * activity again before resuming consent handling, and onDestroy empties the consent listener and
 * callback lists before the Unity player is torn down. Activity results reach UserManager before
 * the Unity player.
 */
package com.ralvalor.unity.game.androidsupport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.user.UserManager;
import com.unity3d.player.UnityPlayerActivity;

import gdpr.GdprBootstrap;
import gdpr.GdprConfig;
import gdpr.GdprDispatcher;
import gdpr.GdprManager;
import gdpr.GdprTask;

import java.util.ArrayList;

public class UnityActivity extends UnityPlayerActivity {
    public static final int INITIAL_STATE = 0;

    public UnityActivity() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        UserManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
        // UserManager handles the result first, before the Unity player sees it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("com.ralvalor.unity.game.androidsupport.UnityActivity", "onCreate start");

        AndroidWithUnity.getInstance().onCreate(this);
        Handler mainHandler = GdprManager.mainHandler;
        // These flags are cleared on every create, before the initialized check, so a recreated
        // activity starts with a zero attempt count even when setup is skipped.
        GdprConfig.startPending = false;
        GdprBootstrap.started = false;
        GdprConfig.attempts = 0;
        com.google.protobuf.a_2 callback = new com.google.protobuf.a_2(2);
        // Replaces any activity reference left by an earlier instance before setup starts.
        GdprManager.activity = this;
        try {
            // one-time setup of the consent flow
            if (!GdprManager.initialized) {
                System.currentTimeMillis();
                GdprBootstrap.dispatcher = new GdprDispatcher();
                GdprBootstrap.init(this);
                try {
                    GdprManager.protoConfig = callback;
                    com.google.firebase.b_2.f();
                    // configReady decides the path: show the consent form when one is required,
                    // otherwise finish without it.
                    if (GdprConfig.configReady) {
                        if (GdprConfig.formRequired) {
                            GdprManager.showForm();
                        } else {
                            GdprManager.finishWithoutForm();
                        }
                    } else if (GdprConfig.startPending) {
                        // startPending was cleared above, so this retry only runs if the calls
                        // since then set it again; it runs on the main thread after 2500 ms.
                        GdprManager.mainHandler.postDelayed(new GdprTask(1), 2500L);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                // Reached even when the inner block throws, so a failed config step is not
                // retried; if the outer block throws first, initialized stays false and the next
                // onCreate tries again.
                GdprManager.initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }

        (new Handler(Looper.getMainLooper())).postDelayed(new androidx.core.content.res.b_2(8), 1L);
        try {
            Log.d("com.ralvalor.unity.game.androidsupport.UnityActivity", "remove geo_last_update_time");
            // Failures here are logged and ignored, so onCreate still completes.
            com.explorestack.protobuf.openrtb.a_2.e.remove("geo_last_update_time");
        } catch (Exception e) {
            Log.e("com.ralvalor.unity.game.androidsupport.UnityActivity", e.toString());
        }

    }

    @Override
    public final void onDestroy() {
        Log.d("com.ralvalor.unity.game.androidsupport.UnityActivity", "onDestroy");
        ArrayList listeners = GdprManager.listeners;
        // The static lists outlive this activity, so clearing them drops references that would
        // otherwise remain after it is destroyed.
        if (listeners.size() > 0) {
            listeners.clear();
        }
        ArrayList pendingCallbacks = GdprManager.pendingCallbacks;

        if (pendingCallbacks.size() > 0) {
            pendingCallbacks.clear();
        }

        AndroidWithUnity.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Log.d("com.ralvalor.unity.game.androidsupport.UnityActivity", "onPause");
        super.onPause();
        Handler mainHandler = GdprManager.mainHandler;

        AndroidWithUnity.getInstance().onPause();
    }

    @Override
    public final void onResume() {
        Log.d("com.ralvalor.unity.game.androidsupport.UnityActivity", "onResume");
        super.onResume();
        GdprManager.activity = this;
        try {
            GdprManager.onResume();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        AndroidWithUnity.getInstance().onResume();
    }
}
