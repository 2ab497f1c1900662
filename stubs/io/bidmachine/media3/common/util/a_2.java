// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common.util;

import android.net.Uri;

public class a_2 {
    public static void A(String tag, String message) {
    }

    public static void b(Object message, boolean expression) {
    }

    public static void n(String tag, String message) {
    }

    public static void c(boolean expression) {
    }

    public static void i(boolean expression) {
    }

    public static <T> T k(T reference, Object errorMessage) {
        return reference;
    }

    public static Uri y(String baseUri, String referenceUri) {
        return null;
    }
}
