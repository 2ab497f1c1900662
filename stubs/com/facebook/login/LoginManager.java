// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import com.facebook.FacebookSdk;
import java.util.Map;

public final class LoginManager {
    public static final String d = "LoginManager";
    public static final x_2 b = new x_2();

    private static LoginManager instance;

    public final SharedPreferences a;

    private LoginManager() {
        this.a = FacebookSdk.a().getSharedPreferences("com.facebook.login.LoginManager", Context.MODE_PRIVATE);
    }

    public static synchronized LoginManager a() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Reports a finished login attempt; nothing is logged here. */
    public static void b(Activity activity, int result, Map<String, String> loggingExtras, Exception error, boolean wasLoginActivityTried, p request) {
    }
}
