// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

import java.util.List;

public final class zg1 {
    public static boolean a(long value) {
        return false;
    }

    public static boolean b(long value) {
        return false;
    }

    public static boolean c(long value) {
        return false;
    }

    public static boolean d(long value) {
        return false;
    }

    public static boolean e(long value) {
        return false;
    }

    public static boolean f(long value) {
        return false;
    }

    public static boolean a(List list) {
        return false;
    }
}
