// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members this app calls.
package yads;

public final class aj1 {
    public static Object a(String value) {
        return null;
    }
}
