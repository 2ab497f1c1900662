// Stand-in for a Facebook SDK crash-log internal (not the real SDK): only the members the app's code uses.
package crashlog;

import org.json.JSONArray;

public class LogEntry {
    public String fileName;
    public LogType type;
    public long timestamp;
    public String appVersion;
    public String reason;
    public String callstack;
    public JSONArray featureNames;

    /** The SDK would write the entry to its log folder; nothing reads it here. */
    public void save() {
    }
}
