package com.facebook.appevents;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * The remote-config log and the MD5 signing helper shared by the analytics and config code.
 */
public final class k {

    /** Set by AndroidWithUnity.enableSdkLog; while false, f logs nothing. */
    public static boolean c;

    private k() {
    }

    public static void f(String msg) {
        if (c) {
            Log.d("YFRemoteConfig", String.valueOf(msg));
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of data, e.g. "" gives d41d8cd98f00b204e9800998ecf8427e.
     */
    public static String l(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fills each %s of template with the next argument, appending any arguments left over in
     * square brackets.
     */
    public static String n(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            out.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        out.append(template.substring(start));
        if (i < args.length) {
            out.append(" [").append(args[i++]);
            while (i < args.length) {
                out.append(", ").append(args[i++]);
            }
            out.append(']');
        }
        return out.toString();
    }
}
