// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

import android.content.Intent;
import com.facebook.internal.h;

public final class w_2 implements h {
    public final LoginManager a;

    public w_2(LoginManager manager) {
        this.a = manager;
    }

    @Override
    public void a(Intent data, int resultCode) {
    }
}
