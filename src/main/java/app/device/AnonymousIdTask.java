/*
 * Looks up the advertising ID on a background thread through AdvertisingIdHelper for the first
 * Context passed to execute, so at least one is required. onPostExecute then stores the returned
 * string in the static field h.e.
 */
package app.device;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.appevents.h;

public final class AnonymousIdTask extends AsyncTask {
    @Override
    public final Object doInBackground(Object[] params) {
        Context[] contexts = (Context[]) params;
        return app.adid.AdvertisingIdHelper.instance.getAdvertisingId(contexts[0]);
    }

    @Override
    public final void onPostExecute(Object result) {
        h.e = (String) result;
    }
}
