// Stand-in for a Yandex Mobile Ads SDK internal class (not the real SDK): only the members the app calls.
package yads;

/** Holds three lazily made values; the stand-in makes none. */
public class bo6 {
    public static Object a(bo6 holder) {
        return null;
    }

    public static Object b(bo6 holder) {
        return null;
    }

    public static Object c(bo6 holder) {
        return null;
    }
}
