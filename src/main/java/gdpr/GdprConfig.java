/*
 * Process-wide mutable settings and consent state, read and written by the dialog, dispatcher,
 * manager and task classes, plus a helper that builds request URLs.
 */
package gdpr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class GdprConfig {

    public static final boolean gdprRequired = true;
    public static String ip;
    public static String accountId = "";
    public static String countryCode = "";
    /**
     * Stays -1 until set elsewhere. Only 1 lets the dispatcher post the dialog, and 0 (with
     * gdprEnabled) makes setConsent dismiss without recording anything.
     */
    public static int geoRegion = -1;
    /**
     * Zero keeps requestGeo on its base URL; any other value lets the stored country pick the
     * host.
     */
    public static int geoOverride = -1;
    public static int totalMemory = 2;
    public static int retryLimit = 20;
    public static int cacheTtl = 21600;
    public static boolean forceFlush = false;
    public static boolean userAgreed = false;
    public static boolean gdprConfirmed = false;
    public static String supportEmail = "exampleteamgmail.com";
    public static String imageDomain = "cfg.app.example";
    public static String language = "en";
    public static final HashSet allowedCountries = new HashSet();
    public static boolean gdprEnabled = true;
    public static HashMap extraParams = new HashMap();
    public static String pendingUrl = null;
    public static HashMap pattern = new HashMap();
    public static String packageName;
    /** Set when the consent result is still to come, so the activity notifies after a delay. */
    public static boolean startPending;
    public static int attempts;
    /** Set once Google's consent SDK has answered; formRequired then tells whether its form is due. */
    public static boolean configReady;
    public static boolean formRequired;

    static {
        new ArrayList();
    }

    public static String buildUrl(String apiPath, String region, String tag, String arg) {
        // The t value is currentTimeMillis modulo 10000, so 0 to 9999; at 1234567 ms it is 4567.
        return "http://" + apiPath + "/v3/1/" + region + "/" + tag + "/" + arg
                + "?t=" + (System.currentTimeMillis() % 10000L);
    }
}
