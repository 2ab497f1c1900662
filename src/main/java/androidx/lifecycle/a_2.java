package androidx.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralvalor.unity.game.androidsupport.AndroidWithUnity;

/**
 * Runnables the bridge posts to the UI thread, chosen by case code.
 */
public final class a_2 implements Runnable {

    private final Object target;
    private final int code;

    public a_2(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 20:
                // The store page of the installed app; a failure to start it is printed.
                Activity activity = (Activity) target;
                try {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    AndroidWithUnity.startActivityLogged(activity, new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Log.w("a_2", "unknown case " + code);
                break;
        }
    }
}
