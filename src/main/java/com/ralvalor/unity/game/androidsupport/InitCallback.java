/*
 * Logs, at debug level under the GameApplication tag, whether initialization reported success or
 * failure through the InitListener callbacks.
 */
package com.ralvalor.unity.game.androidsupport;

import callback.InitListener;

import android.util.Log;

class InitCallback implements InitListener {
    /**
     * Set once by the constructor and fixed for this callback's lifetime.
     */
    final GameApplication application;

    InitCallback(GameApplication application) {
        this.application = application;
    }

    @Override
    public void onInitSuccess() {
        Log.d("GameApplication", "YFDataAgent init success");
    }

    @Override
    public void onInitFail(String msg) {
        Log.d("GameApplication", "YFDataAgent init fail");
    }
}
