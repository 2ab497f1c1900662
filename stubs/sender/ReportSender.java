// Stand-in for a Firebase Crashlytics SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package sender;

import java.util.function.Function;

import serialize.ReportSerializer;

/** Sends crash reports through its queue. */
public class ReportSender {
    public static final ReportSerializer serializer = new ReportSerializer();
    public static final String urlPrefix = "";
    public static final String urlSuffix = "";
    /** Turns a report into the bytes sent; this stand-in sends no bytes. */
    public static final Function<Object, byte[]> transform = report -> new byte[0];

    public final ReportQueue reportQueue;

    public ReportSender(ReportQueue reportQueue) {
        this.reportQueue = reportQueue;
    }
}
