// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common;

public class g0_2 {
    public static String b(String codecs) {
        return null;
    }

    public static int i(String mimeType) {
        return 0;
    }

    public static String j(String codecs) {
        return null;
    }

    public static boolean m(String mimeType) {
        return false;
    }

    public static String p(String mimeType) {
        return null;
    }
}
