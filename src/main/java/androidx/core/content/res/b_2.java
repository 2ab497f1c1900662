package androidx.core.content.res;

import android.util.Log;

/**
 * Runnables posted to the main thread, chosen by case code.
 */
public final class b_2 implements Runnable {

    private final int code;

    public b_2(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 8:
                // Posted by UnityActivity.onCreate: runs once the first frame's work is queued.
                Log.d("UnityActivity", "onCreate finished");
                break;
            case 23:
                // A surface sync group's completion: nothing more to do.
                break;
            default:
                Log.w("b_2", "unknown case " + code);
                break;
        }
    }
}
