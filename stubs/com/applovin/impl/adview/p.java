// Stand-in for an AppLovin SDK internal (not the real SDK): only the members this app calls.
package com.applovin.impl.adview;

/** Handles an install referrer setup answer (code, kind, listener) on the thread that runs it; this stand-in does nothing. */
public final class p implements Runnable {
    public final int code;
    public final int kind;
    public final Object listener;

    public p(int code, int kind, Object listener) {
        this.code = code;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
