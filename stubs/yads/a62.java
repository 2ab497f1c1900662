// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public final class a62 {
    public static Object a(t02 value) {
        return null;
    }
}
