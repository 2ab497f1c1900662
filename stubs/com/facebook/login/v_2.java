// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

import android.content.Intent;
import com.facebook.internal.h;

public final class v_2 implements h {
    public final LoginManager a;
    public final Object b;

    public v_2(LoginManager manager, Object callback) {
        this.a = manager;
        this.b = callback;
    }

    @Override
    public void a(Intent data, int resultCode) {
    }
}
