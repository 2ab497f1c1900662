// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public final class a30 {
    public static Object a(l20 value) {
        return null;
    }
}
