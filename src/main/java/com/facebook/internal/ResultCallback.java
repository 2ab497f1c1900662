/*
 * Callback receiving a dialog's result Bundle or its com.facebook.p error.
 */
package com.facebook.internal;

import android.os.Bundle;

public interface ResultCallback {
    void onCompleted(Bundle bundle, com.facebook.p error);
}
