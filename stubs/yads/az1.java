// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public final class az1 {
    public static Object a(Object value) {
        return null;
    }

    public static Object b(Object value) {
        return null;
    }

    public static Object c(Object value) {
        return null;
    }

    public static Object d(Object value) {
        return null;
    }

    public static Object e(Object value) {
        return null;
    }
}
