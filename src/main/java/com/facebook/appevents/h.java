package com.facebook.appevents;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The device fields sent with each purchase request, the "sign" encoding of their body, small
 * string checks, and the switchable rendering event log.
 */
public final class h {
    /** OS version */
    public static String a;
    /** language */
    public static String b;
    /** country */
    public static String c;
    /** device model */
    public static String d;
    /** Google advertising id */
    public static String e;
    /** package name */
    public static String f;
    /** app version name */
    public static String g_2;
    /** Adjust adid */
    public static String h_2;
    /** Turns the rendering event log on. */
    public static boolean i;

    private h() {
    }

    /**
     * The "sign" field of a purchase request: the Base64 (no wrap) of the UTF-8 JSON body.
     */
    public static String e(String body) {
        return Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean p(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True for non-empty text. */
    public static boolean q(String text) {
        return text != null && !text.isEmpty();
    }

    /** The name as the event protocol writes it: lower case. */
    public static String y(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    /** The bytes of a masked signal field, as they are. */
    public static byte[] y(byte[] data) {
        return data;
    }

    /** Logs a rendering event of the given source; args fill the %s of format. */
    public static void c(Object source, String format, boolean error, Object... args) {
        if (!i) {
            return;
        }
        String message = args.length == 0 ? format : String.format(Locale.US, format, args);
        log(String.valueOf(source), message, error);
    }

    public static void c(String tag, String message, boolean error) {
        if (i) {
            log(tag, message, error);
        }
    }

    /** Logs a failure of a rendering action. */
    public static void f(Throwable thrown) {
        c("Event", String.valueOf(thrown), true);
    }

    private static void log(String tag, String message, boolean error) {
        if (error) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
