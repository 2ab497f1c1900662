package app.dispatch3;

import android.util.Log;

import com.facebook.appevents.k;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Holder;

/**
 * The A/B test log. It writes only while the remote-config log switch (k.c) is on.
 */
public final class AppLogger {
    private static final String TAG = "YFABTest";

    /** Holds the Handler of the "SAB.TaskRunner" thread once it has been started. */
    public static final Holder runner = new Holder();

    private AppLogger() {
    }

    public static void log(String msg) {
        if (k.c) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        if (k.c) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /** The text as is, or "" for null. */
    public static String escape(String text) {
        return text == null ? "" : text;
    }

    /** Indented JSON when the text is a JSON object or array, else the text itself. */
    public static String formatJson(String text) {
        if (text == null) {
            return "";
        }
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (Exception e) {
            // not JSON: returned unchanged
        }
        return text;
    }

    /** One "[K] -> key [V] -> value" line per entry; "" for null. */
    public static String formatMap(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                sb.append("\n[K] -> ").append(entry.getKey()).append(" [V] -> ").append(entry.getValue());
            }
        }
        return sb.toString();
    }
}
