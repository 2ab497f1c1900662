// Stand-in for a Yandex Mobile Ads SDK internal class (not the real SDK): only the members the app calls.
package yads;

import java.util.List;

public final class bq2 {
    /** Tells a player listener of new cues; the stand-in listener has nothing to be told. */
    public static void a(List cues, iw4 listener) {
    }
}
