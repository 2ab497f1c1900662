package gdpr;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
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

    public static void init(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        if (debug) {
            LogUtils.d("consent status=" + consentInformation.getConsentStatus());
        }
    }
}
