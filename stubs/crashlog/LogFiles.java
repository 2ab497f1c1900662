// Stand-in for a Facebook SDK crash-log internal (not the real SDK): only the members the app's code uses.
package crashlog;

import org.json.JSONObject;

public final class LogFiles {
    /** No log files are kept, so there is nothing to read. */
    public static JSONObject readJson(String fileName) {
        return null;
    }
}
