/*
 * Declares the callback the Unity side receives: data, type and message.
 */
package com.ralvalor.unity;

import androidx.annotation.Keep;

@Keep
public interface AndroidCallback {

    @Keep
    void onComplete(String data, int type, String msg);

}
