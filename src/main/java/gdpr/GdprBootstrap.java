package gdpr;

import android.app.Activity;

import com.google.firebase.b_2;

import java.util.HashMap;

public abstract class GdprBootstrap {

    public static final b_2 task;
    /** Set by init, cleared by the activity on each create. */
    public static boolean started;
    public static GdprDispatcher dispatcher;

    static {
        // The flag is set before the loader is published through the static field.
        b_2 loader = new b_2(1);
        new HashMap<>(1);
        loader.b = true;
        task = loader;
    }

    /**
     * Starts the consent flow for the activity: reads the consent information and asks for geo.
     * The geo answer comes later, so the result is marked pending.
     */
    public static void init(Activity activity) {
        started = true;
        ConsentHelper.init(activity);
        GdprManager.requestGeo();
        GdprConfig.startPending = true;
    }
}
