// Stand-in for a Yandex Mobile Ads SDK internal class (not the real SDK): only the members the app calls.
package yads;

public final class eq2 {
    /** Tells a player listener of a new volume; the stand-in listener has nothing to be told. */
    public static void a(float volume, iw4 listener) {
    }
}
