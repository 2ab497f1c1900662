package com.facebook.appevents;

import app.core.ListenerRegistry;
import auth.listener.OnDeleteListener;
import http.StatusListener;

/**
 * Holder built by the app around one object, kept in field b. As the OnDeleteListener of
 * SdkHelper.deleteUser (UserManager.deleteUserAsync), b is the coroutine continuation that is
 * resumed with the delete result. As the ListenerRegistry of an HttpRequestTask, it hands the
 * answer on to b.
 */
public final class f implements OnDeleteListener, ListenerRegistry {
    public Object b;

    public f() {
    }

    public f(Object b) {
        this.b = b;
    }

    @Override
    public void notifySuccess(StatusListener response) {
        ((ListenerRegistry) b).notifySuccess(response);
    }

    @Override
    public void notifyFailure(StatusListener response) {
        ((ListenerRegistry) b).notifyFailure(response);
    }

    /**
     * Whether a push message bundle carries a notification: some key under the notification
     * prefixes gcm.n. or gcm.notification.
     */
    public static boolean l0(android.os.Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                return true;
            }
        }
        return false;
    }
}
