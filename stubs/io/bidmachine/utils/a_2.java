// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.utils;

public class a_2 {
    public static final a_2 f = new a_2(0, null);
    public static final a_2 p = new a_2(0, null);
    public static final a_2 q = new a_2(0, null);
    public final int a;
    public final String b;
    public a_2 d;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
    public static a_2 c(String message) {
        return new a_2(0, message);
    }

    public static a_2 e(String message, Throwable throwable) {
        return new a_2(0, message);
    }
}
