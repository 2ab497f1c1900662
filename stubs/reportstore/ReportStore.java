// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package reportstore;

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import report.ReportEvent;

/** Stored crash reports; this stand-in stores none. */
public class ReportStore {
    public ReportStore(FileStore fileStore, SettingsProvider settingsProvider,
                       CrashlyticsAppQualitySessionsSubscriber sessionsSubscriber) {
    }

    public void persistEvent(ReportEvent event, String sessionId, boolean fatal) {
    }

    /** The report files ready to send. */
    public ArrayList listReports() {
        return new ArrayList<>();
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
