// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public Object mAdComponentViewApi;
    public Api mMediaViewApi;
    public final ConstructorParams mConstructorParams;

    public MediaView(Context context) {
        super(context);
        this.mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(Object api) {
        this.mAdComponentViewApi = api;
    }

    /** What the loaded ad code does for a media view. */
    public interface Api {
        void initialize(ConstructorParams params, MediaView view);
    }

    public static final class ConstructorParams {
        private final Context context;

        public ConstructorParams(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
