package app.abmanager;

import android.content.Context;

import app.dispatch.DispatchHolder;

/**
 * Starts the A/B test requests once. The DispatchHolder loads the stored experiments, asks for new
 * ones and repeats the request on its timer.
 */
public final class ABTestManager {
    public static volatile DispatchHolder instance;

    private ABTestManager() {
    }

    public static synchronized void init(Context context, com.explorestack.protobuf.openrtb.a_2 callback) {
        if (instance != null) {
            return;
        }
        DispatchHolder holder = new DispatchHolder(context, 2);
        instance = holder;
        holder.initialize(context, callback);
    }
}
