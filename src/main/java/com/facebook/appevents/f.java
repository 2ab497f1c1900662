package com.facebook.appevents;

import auth.listener.OnDeleteListener;

/**
 * Holder built by the app around one object, kept in field b. As the OnDeleteListener of
 * SdkHelper.deleteUser (UserManager.deleteUserAsync), b is the coroutine continuation that is
 * resumed with the delete result.
 */
public final class f implements OnDeleteListener {
    public Object b;

    public f() {
    }

    public f(Object b) {
        this.b = b;
    }
}
