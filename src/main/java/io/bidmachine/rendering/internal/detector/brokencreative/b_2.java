package io.bidmachine.rendering.internal.detector.brokencreative;

/**
 * Holder built by the app with a case code. Case 0 (threads.ThreadPoolHolder) keeps the
 * ScheduledExecutorService that runs background tasks in field c.
 */
public final class b_2 {
    public final Object c;
    public final int a;

    public b_2(Object c, int a) {
        this.c = c;
        this.a = a;
    }
}
