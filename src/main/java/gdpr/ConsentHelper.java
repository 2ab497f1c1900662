package gdpr;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.zenratra.utils.LogUtils;

/**
 * Holds the Google consent information, read by the Unity bridge for the consent status.
 */
public final class ConsentHelper {
    public static boolean debug;
    public static ConsentInformation consentInformation;

    private ConsentHelper() {
    }

    /**
     * Asks Google's consent SDK for the consent state. Once it answers, the config is ready and
     * the form is due while consent is still required; on a failure it stays not ready.
     */
    public static void init(Activity activity) {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> {
                    GdprConfig.formRequired = consentInformation.getConsentStatus()
                            == ConsentInformation.ConsentStatus.REQUIRED;
                    GdprConfig.configReady = true;
                },
                error -> LogUtils.e("consent info update failed: " + error.getMessage()));
        if (debug) {
            LogUtils.d("consent status=" + consentInformation.getConsentStatus());
        }
    }
}
