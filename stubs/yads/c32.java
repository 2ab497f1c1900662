// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public final class c32 {
    public static Object a(br0 value) {
        return null;
    }

    public static Object a(cn1 value) {
        return null;
    }

    public static Object b(br0 value) {
        return null;
    }

    public static Object b(cn1 value) {
        return null;
    }
}
