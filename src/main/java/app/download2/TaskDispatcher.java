/*
 * Runnable that holds a kind number and two untyped arguments, and on run casts them to the types
 * that kind expects and performs one action, most by handing them to a static method. Cases 6, 9,
 * 10 and 11 run only while their class is absent from the set q0.a_2.a, and they pass any
 * throwable, together with that class, to q0.a_2.a. Some cases share state with other code: case 8
 * uses the lists and counter in h, and cases 10 and 11 use the timer c and the last hash d of the
 * same indexer object.
 */
package app.download2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.util.Consumer;

import app.download.j_2;
import app.download.t;
import app.download.u;

import com.facebook.appevents.m;
import com.facebook.v_2;
import com.vungle.ads.internal.load.k;
import com.vungle.ads.internal.load.l;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.platform.c_2;
import com.vungle.ads.internal.ui.view.n_2;
import com.vungle.ads.internal.ui.z_2;
import com.vungle.ads.internal.util.p;

import h0.g;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import app.util.h;

import y1.d_2;
import y1.f;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller must pair kind with arguments of the types that case casts them to, because a
     * mismatch fails with ClassCastException inside run.
     */
    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                k.a((l) first, (Throwable) second);
                return;
            case 1: {
                p4.b_2 sender = (p4.b_2) first;
                CountDownLatch latch = (CountDownLatch) second;
                // Builds an event at HIGHEST priority and passes it to u.a().d.a only when
                // transport is a t. Anything else is logged at warning level (5 is Log.WARN), and
                // only if that tag is loggable.
                try {
                    f transport = sender.h;
                    d_2 priority = d_2.HIGHEST;
                    if (transport instanceof t) {
                        j_2 event = ((t) transport).a.a(priority);
                        u.a().d.a(event, 1);
                    } else {
                        String tag = g.v("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception exception) {
                    // Failures are ignored so the latch is always released.
                }
                latch.countDown();
                return;
            }
            case 2:
                ((o9.l) first).E((p9.d_2) second, Unit.INSTANCE);
                return;
            case 3:
                FilePreferences.a((File) first, (HashMap) second);
                return;
            case 4:
                c_2.a((c_2) first, (Consumer) second);
                return;
            case 5:
                com.vungle.ads.internal.session.b_2.a((File) first, (String) second);
                return;
            case 6: {
                View view = (View) first;
                v.d_2 listener = (v.d_2) second;
                if (!q0.a_2.a.contains(v.d_2.class)) {
                    try {
                        // listener.b runs only for an EditText, and other views are ignored.
                        if (view instanceof EditText) {
                            listener.b(view);
                        }
                    } catch (Throwable throwable) {
                        q0.a_2.a(v.d_2.class, throwable);
                    }
                }
                return;
            }
            case 7:
                z_2.a((n_2) first, (String) second);
                return;
            case 8: {
                Integer value = (Integer) first;
                List list = (List) second;
                // Acts only when f0 is false for h.a and true for h.b.
                if (!q8.l.f0(h.a, value) && q8.l.f0(h.b, value)) {
                    // h.e counts prepends. Starting at 0, five calls each insert the list at the
                    // front and raise it to 5, then the sixth call clears the list and resets it
                    // to 0, and the cycle repeats.
                    if (h.e >= 5) {
                        h.a().clear();
                        h.e = 0;
                    } else {
                        // Inserting at index 0 keeps the list's own order but puts its items ahead
                        // of the older entries.
                        h.a().addAll(0, (Collection) list);
                        h.e++;
                    }
                }
                return;
            }
            case 9: {
                String eventName = (String) first;
                Bundle parameters = (Bundle) second;
                if (!q0.a_2.a.contains(x.c_2.class)) {
                    try {
                        Context context = v_2.a();
                        new m(context, null).d(eventName, parameters);
                    } catch (Throwable throwable) {
                        q0.a_2.a(x.c_2.class, throwable);
                    }
                }
                return;
            }
            case 10: {
                x.k indexer = (x.k) first;
                io.bidmachine.nativead.view.d_2 task = (io.bidmachine.nativead.view.d_2) second;
                if (!q0.a_2.a.contains(x.k.class)) {
                    try {
                        try {
                            Timer previous = indexer.c;
                            // Cancelling the old timer first stops this indexer from keeping an
                            // earlier timer running next to the new one.
                            if (previous != null) {
                                previous.cancel();
                            }
                            // Clearing d means the next hash in case 11 cannot match a stale
                            // value, so the next text is handed on even if it is unchanged.
                            indexer.d = null;
                            Timer timer = new Timer();
                            // The first run is immediate, then the task repeats every 1000 ms
                            // until the timer is cancelled.
                            timer.scheduleAtFixedRate(task, 0L, 1000L);
                            indexer.c = timer;
                        } catch (Exception exception) {
                            Log.e(x.k.e, "Error scheduling indexing job", exception);
                        }
                    } catch (Throwable throwable) {
                        q0.a_2.a(x.k.class, throwable);
                    }
                }
                return;
            }
            case 11: {
                String text = (String) first;
                x.k indexer = (x.k) second;
                if (!q0.a_2.a.contains(x.k.class)) {
                    try {
                        byte[] bytes = text.getBytes(m9.a_2.a);
                        String hash = null;
                        // Builds a 32-character lowercase hex MD5 string: each of the 16 digest
                        // bytes gives its high nibble and then its low nibble.
                        try {
                            MessageDigest digest = MessageDigest.getInstance("MD5");
                            digest.update(bytes);
                            byte[] digestBytes = digest.digest();
                            StringBuilder builder = new StringBuilder();
                            for (byte digestByte : digestBytes) {
                                // Masking with 0xf undoes sign extension. Byte 0xA3 (-93) shifted
                                // right gives -6, and -6 & 0xf is 10, which prints "a"; the low
                                // nibble then adds "3".
                                builder.append(Integer.toHexString(digestByte >> 4 & 0xf));
                                builder.append(Integer.toHexString(digestByte & 0xf));
                            }
                            hash = builder.toString();
                        } catch (NoSuchAlgorithmException exception) {
                            // Without MD5 the hash stays null.
                        }
                        Date expiration = com.facebook.a_2.m;
                        com.facebook.a_2 facebookData = g.t();
                        // Skips indexer.b when the new hash equals d. A null hash, which happens
                        // when MD5 is unavailable, never matches, so the call is always made then.
                        if (hash == null || !hash.equals(indexer.d)) {
                            String tag = x.k.e;
                            indexer.b(x.j_2.a(text, facebookData, v_2.b()), hash);
                        }
                    } catch (Throwable throwable) {
                        q0.a_2.a(x.k.class, throwable);
                    }
                }
                return;
            }
            default:
                // Any kind not listed above, including a negative one, ends up here.
                p.a((String) first, (kotlin.jvm.functions.Function1) second);
                return;
        }
    }
}
