// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package report;

import java.util.List;

public class EventThread {
    public final int importance;
    public final String name;
    public final List frames;

    public EventThread(int importance, String name, List frames) {
        this.importance = importance;
        this.name = name;
        this.frames = frames;
    }
}
