/*
 * Builds a framework MediaBrowser for the given component, with root hints whose
 * extra_client_version is 1. Its connection callback is the h held in the given c_2, so that c_2
 * must come from c_2's non-1 branch or the cast fails.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.collection.ArrayMap;

import app.dispatch.DispatchHolder;

public class d_2 {

    public final Context a;
    public final MediaBrowser b;
    public Messenger g;
    public MediaSessionCompat$Token h;
    public final Bundle c;
    public final ArrayMap e;
    public final android.support.v4.media.a_2 d;

    public DispatchHolder f;

    public d_2(Context context, ComponentName componentName, c_2 store) {


        this.d = new android.support.v4.media.a_2(this);
        this.e = new ArrayMap<>(0, 0);

        this.a = context;
        this.c = new Bundle();
        final Bundle bundle = this.c;
        bundle.putInt("extra_client_version", 1);

        // Points the c_2 back at this object before the browser is created.
        store.b = this;

        this.b = new MediaBrowser(
                context,
                componentName,
                (h) store.a,
                this.c
        );

    }

}
