/*
 * Installs itself as the process-wide uncaught-exception handler when constructed. On a crash it
 * starts a thread running d_2 with the DataAgent instance, then passes the exception to the
 * earlier handler, or kills the process if there was none.
 */
package app.core;

import analytics.DataAgent;

import com.facebook.ads.d_2;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread t, Throwable throwable) {
        DataAgent agent = DataAgent.instance;
        if (agent != null) {
            new Thread(new d_2(agent, 22)).start();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    /**
     * The earlier handler is read before the replacement, so crashes still reach it afterwards.
     */
    public CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
