// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import android.os.AsyncTask;

public final class e0_2 extends AsyncTask<Void, Void, Object> {
    public final f0_2 a;

    public e0_2(f0_2 batch) {
        this.a = batch;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return null;
    }
}
