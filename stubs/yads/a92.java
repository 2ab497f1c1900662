// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public final class a92 {
    public static Object a(Object value) {
        return null;
    }

    public static Object b(Object value) {
        return null;
    }

    public static Object c(Object value) {
        return null;
    }
}
