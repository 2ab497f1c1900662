// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.util;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;

public class m {
    public static File A(Context context, String path) {
        return null;
    }

    public static Integer E(String color) {
        return null;
    }

    public static void S(Object overlay) {
    }

    public static void w(Object view) {
    }


    public static long C(SharedPreferences preferences, String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
