// Stand-in for the Firebase SDK's message notification (not the real SDK): only the members this app calls.
package com.google.firebase.messaging;

import android.net.Uri;

import com.facebook.appevents.f;

/**
 * The notification part of a message: texts, their argument lists (c, f) and a link (m). The
 * stand-in reads none of them from the message, so all stay null.
 */
public final class q {
    public String a;
    public String b;
    public String[] c;
    public String d;
    public String e;
    public String[] f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    public Uri m;

    public q(f params) {
    }
}
