/*
 * A single error record that stamps its creation time in whole seconds, derives a file name from
 * that stamp, and serializes itself as JSON.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error log
 *
 */
public final class ErrorLog {

    /**
     * Error time
     */
    public Long timestamp;

    /**
     * Error message
     */
    public String message;

    public String fileName;

    public ErrorLog(String message) {
        this.timestamp = System.currentTimeMillis() / 1000;
        this.message = message;
        // For example, 12,345 ms gives timestamp 12 and "error_log_12.json", so logs created in
        // the same second get the same name.
        this.fileName = "error_log_" + timestamp + ".json";
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();

        try {
            // The no-argument constructor leaves timestamp null, so the key is left out.
            if (timestamp != null) {
                o.put("timestamp", timestamp);
            }
            o.put("error_message", message);

        } catch (JSONException e) {
            //ignore
            o = null;
        }

        // If building the JSON fails, this falls back to the default Object representation.
        if (o == null) {
            return super.toString();
        }
        return o.toString();
    }

    public ErrorLog() {}
}
