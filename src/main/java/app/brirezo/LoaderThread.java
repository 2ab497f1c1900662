package app.brirezo;

/**
 * The "GmsDynamite" thread EasUtils.getDynamiteClassLoader creates in the "dynamiteLoader" group;
 * it only holds its context class loader, parked until interrupted.
 */
public final class LoaderThread extends Thread {

    public LoaderThread(ThreadGroup group, String name) {
        super(group, name);
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
