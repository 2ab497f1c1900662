/*
 * Serves several unrelated callback interfaces from one class, choosing behaviour by a kind fixed
 * at construction, and also holds static helpers that build a message and throw. The a(boolean)
 * entry runs one of three jobs when passed true: installing a crash handler and uploading stored
 * crash data, uploading stored error reports, or starting a repeating task once. The other entries
 * forward to static helpers that build components from a container, test a Long, or return a
 * constructor. The m5.l constructor always sets kind 22, so such an instance takes the default
 * branch of every switch.
 */
package app.dispatch2;

import android.util.Log;

import com.facebook.c_2;
import com.facebook.d0_2;
import com.facebook.e0_2;
import com.facebook.f0_2;
import com.facebook.m0_2;
import com.facebook.v_2;
import com.facebook.internal.n0_2;
import com.facebook.internal.p0_2;
import com.facebook.internal.t;
import com.facebook.internal.w_2;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yads.bm3;
import yads.l66;
import yads.st3;
import yads.xk0;
import yads.zg1;
import yads.zk0;

public final class SwitchingHandler implements l66, st3, xk0, f4.e_2, y1.e_2, com.facebook.internal.r {
    /**
     * Final, so an instance never changes which branch it takes in any method below.
     */
    public final int kind;

    public SwitchingHandler(m5.l config) {
        this.kind = 22;
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    public static void throwIllegalArgumentWithNumber(int value, String prefix) {
        // Puts the value after the prefix and ends with a period; prefix "Bad size: " and 7 give
        // "Bad size: 7.".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append('.').toString());
    }

    public static void throwIllegalArgument(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void throwIllegalArgumentWithSuffix(Object message, int value) {
        // Java string concatenation turns a null message into the text null; "limit " and 3 give
        // "limit 3".
        throw new IllegalArgumentException("" + message + value);
    }

    public static void throwConcatenated(Object first, Object second, Object third) {
        // Joins the three values in order with no separator and passes that text and 0 to the bm3
        // constructor.
        throw new bm3("" + first + second + third, 0);
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwPackageError(String message, Object subject, long packageId, Object cause, Throwable error) {
        // Text reads message, subject, ", pkg id:" and the id, then ", caused by:" and cause; for
        // example "load failed a, pkg id:42, caused by:b". The error is passed to the thrown
        // exception as its second argument.
        String text = new StringBuilder(message).append(subject).append(", pkg id:").append(packageId)
                .append(", caused by:").append(cause).toString();
        throw new com.bykv.vk.openvk.preload.geckox.b.b_2(text, error);
    }

    public static void throwIllegalArgumentWithChar(int character, String prefix) {
        // The int is cast to char, so 65 is appended as A; values above 0xFFFF keep only their low
        // 16 bits.
        throw new IllegalArgumentException(new StringBuilder(prefix).append((char) character).toString());
    }

    // Installs the uncaught exception handler and sends stored crash shield data.
    private final void enableCrashReporting(boolean z) {
        if (!z) {
            return;
        }
        // Checking and setting p0.a_2.c under this lock means a second call, even a concurrent
        // one, sees the handler present and only logs a warning instead of wrapping again.
        synchronized (p0.a_2.b) {
            v_2 sdk = v_2.a;
            if (m0_2.c()) {
                j3.e0_2.B();
            }
            if (p0.a_2.c != null) {
                Log.w("p0.a", "Already enabled!");
            } else {
                // The previous default handler is captured before replacement and passed to the
                // new handler's constructor.
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                p0.a_2 crashHandler = new p0.a_2(defaultUncaughtExceptionHandler);
                p0.a_2.c = crashHandler;
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
        }
        // Crash data is sent only when the CrashShield check passes; n0.a_2.a and q0.a_2.b are set
        // in this branch even when no file is uploaded.
        if (w_2.b(t.CrashShield)) {
            n0.a_2.a = true;
            if (m0_2.c() && !p0_2.y()) {
                File directory = n0.f.b();
                // A null directory and a null listFiles result, as happens on an I/O error, both
                // become an empty array, so the loop does nothing and no batch is sent.
                File[] files = directory == null ? new File[0] : directory.listFiles(new n0_2(5));
                if (files == null) {
                    files = new File[0];
                }
                ArrayList requests = new ArrayList();
                for (File file : files) {
                    n0.e_2 entry = t1.b_2.D(file);
                    // Only entries whose a() is true are sent; a JSONException while building one
                    // payload skips just that file.
                    if (entry.a()) {
                        JSONObject payload = new JSONObject();
                        try {
                            payload.put("crash_shield", entry.toString());
                            String str = d0_2.j;
                            // Each qualifying file becomes one request to the "%s/instruments"
                            // path formatted with v_2.b(), with callback c_2(entry, 2).
                            requests.add(com.explorestack.protobuf.openrtb.a_2.E(null,
                                    String.format("%s/instruments", Arrays.copyOf(new Object[]{v_2.b()}, 1)),
                                    payload, new c_2(entry, 2)));
                        } catch (JSONException unused) {
                        }
                    }
                }
                // Requests are grouped into one batch and run on the v_2.c() executor, only when
                // at least one file qualified.
                if (!requests.isEmpty()) {
                    f0_2 batch = new f0_2(requests);
                    String str2 = d0_2.j;
                    p0_2.G(batch);
                    new e0_2(batch).executeOnExecutor(v_2.c(), new Void[0]);
                }
            }
            q0.a_2.b = true;
        }
        w_2.b(t.ThreadCheck);
    }

    @Override
    public void a(boolean z) {
        switch (this.kind) {
            case 25:
                enableCrashReporting(z);
                return;
            case 26:
                // Sends at most 1000 stored error reports after sorting them.
                if (z) {
                    v_2 sdk = v_2.a;
                    if (m0_2.c() && !p0_2.y()) {
                        File directory = n0.f.b();
                        // Same null handling as the crash upload: a missing directory or failed
                        // listing gives no reports and an empty array.
                        File[] files = directory == null ? new File[0] : directory.listFiles(new n0_2(8));
                        if (files == null) {
                            files = new File[0];
                        }
                        ArrayList reports = new ArrayList();
                        for (File file : files) {
                            // The file name becomes the report's a; timestamp defaults to 0 and
                            // message to null when absent, so a file with no readable JSON or no
                            // error_message is dropped by the check below.
                            r0.a_2 errorLog = new r0.a_2();
                            String name = file.getName();
                            errorLog.a = name;
                            JSONObject json = n0.f.e(name);
                            if (json != null) {
                                errorLog.c = json.optLong("timestamp", 0L);
                                errorLog.b = json.optString("error_message", null);
                            }
                            if (errorLog.b != null && errorLog.c != null) {
                                reports.add(errorLog);
                            }
                        }
                        // Sorting happens before truncation, so the comparator decides which
                        // reports survive; with 1200 reports, the last 200 in sorted order stay
                        // out of the array.
                        kotlin.collections.CollectionsKt.sortWith(reports, new SwitchingComparator(17));
                        JSONArray array = new JSONArray();
                        int i = 0;
                        while (i < reports.size() && i < 1000) {
                            array.put(reports.get(i));
                            i++;
                        }
                        // The truncated array is stored under "error_reports", while the callback
                        // gets the full sorted list, including reports past the first 1000.
                        n0.f.f("error_reports", array, new c_2(reports, 3));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Starts the periodic check once, reporting failures to the crash shield.
                if (z) {
                    AtomicBoolean started = o0.c_2.a;
                    // Both guards run under the class lock: a class listed in q0.a_2.a is skipped,
                    // and getAndSet lets the body run only on the first call that finds the flag
                    // false.
                    synchronized (o0.c_2.class) {
                        Set set = q0.a_2.a;
                        if (!set.contains(o0.c_2.class)) {
                            try {
                                if (!o0.c_2.a.getAndSet(true)) {
                                    v_2 sdk = v_2.a;
                                    if (m0_2.c()) {
                                        o0.c_2.a();
                                    }
                                    int state = o0.a_2.a;
                                    if (!set.contains(o0.a_2.class)) {
                                        try {
                                            // Runs o0.a_2.d at once and then 500 ms after each run
                                            // ends. A scheduling failure is reported for o0.a_2,
                                            // but the started flag stays true, so later calls do
                                            // not retry.
                                            o0.a_2.b.scheduleWithFixedDelay(o0.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS);
                                        } catch (Throwable error) {
                                            q0.a_2.a(o0.a_2.class, error);
                                        }
                                    }
                                }
                            } catch (Throwable error) {
                                q0.a_2.a(o0.c_2.class, error);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Serializes the event to JSON and returns its UTF-8 bytes; the debug log text is fixed
        // and does not depend on the event.
        m5.l0_2 sessionEvent = (m5.l0_2) obj;
        String json = m5.m0_2.b.a(sessionEvent);
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START");
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = json.getBytes(charset);
        return bytes;
    }

    @Override
    public Object d(b5.c_2 container) {
        // Kind 12 builds k5.b_2 from container.k(k5.a_2.class) and the global library version
        // registrar; kind 23 and the default call the two FirebaseSessionsRegistrar factories.
        switch (this.kind) {
            case 12:
                return new k5.b_2(container.k(k5.a_2.class), GlobalLibraryVersionRegistrar.getInstance());
            case 23:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    public SwitchingHandler(int i) {
        this.kind = i;
    }

    @Override
    public boolean a_6(Object obj) {
        boolean f;
        Long l = (Long) obj;
        // Kinds 0 to 4 map to zg1.a through zg1.e, and any other kind, including 22, uses zg1.f.
        // Unboxing throws NullPointerException on a null argument, and a non-Long argument throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                f = zg1.a(l.longValue());
                return f;
            case 1:
                f = zg1.b(l.longValue());
                return f;
            case 2:
                f = zg1.c(l.longValue());
                return f;
            case 3:
                f = zg1.d(l.longValue());
                return f;
            case 4:
                f = zg1.e(l.longValue());
                return f;
            default:
                f = zg1.f(l.longValue());
                return f;
        }
    }

    @Override
    public boolean a(List list) {
        return zg1.a(list);
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Kind 9 returns zk0.c(); every other kind returns zk0.d(), and the checked reflection
        // exceptions pass to the caller.
        switch (this.kind) {
            case 9:
                return zk0.c();
            default:
                return zk0.d();
        }
    }
}
