// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.vast.activity;

import java.util.LinkedList;

public class p {
    public String b;
    public b_2 v;
    public Player u;
    public io.bidmachine.iab.vast.e_2 x_3;
    public io.bidmachine.iab.utils.o i_2;
    public io.bidmachine.iab.vast.m w;
    public final LinkedList<Integer> U = new LinkedList<>();
    public int V;
    public float W;
    public Progress m;
    public Object y;
    public boolean F;
    public android.widget.FrameLayout p;
    public Object q;
    /** WebViews that saw a user gesture. */
    public final java.util.HashSet<android.webkit.WebView> O = new java.util.HashSet<>();

    public void h(java.util.List<?> trackingUrls) {
    }

    public void G() {
    }

    public void H() {
    }

    public static void e(p view) {
    }

    public static void r(p view) {
    }

    public static void f(p view, Object companion, String url) {
    }

    public void o(io.bidmachine.iab.b_2 error) {
    }

    public void p(io.bidmachine.iab.vast.a_2 event) {
    }

    public void d(io.bidmachine.iab.vast.i video, io.bidmachine.iab.vast.processor.b_2 result, Object value) {
    }

    public void m(io.bidmachine.iab.vast.m view, io.bidmachine.iab.vast.i video, io.bidmachine.iab.b_2 error) {
    }

    public static class Player {
        public int e;
    }

    public static class Progress {
        public void i(float percent, int remainingSeconds, int total) {
        }
    }
}
