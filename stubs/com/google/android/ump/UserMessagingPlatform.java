// Stand-in for the Google User Messaging Platform (UMP) consent SDK entry class (not the real SDK): only the members this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * One consent state per process. It starts UNKNOWN; the info update makes it REQUIRED while no
 * consent has been given, and the form, once answered, makes it OBTAINED. There is nothing to
 * fetch and no form to draw, so each call answers at once, on the caller's thread.
 */
public final class UserMessagingPlatform {
    private static volatile int status = ConsentInformation.ConsentStatus.UNKNOWN;

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            if (status == ConsentStatus.UNKNOWN) {
                status = ConsentStatus.REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** Shows the form when consent is required; the form is taken as answered when it closes. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (status == ConsentInformation.ConsentStatus.REQUIRED) {
            status = ConsentInformation.ConsentStatus.OBTAINED;
        }
        listener.onConsentFormDismissed(null);
    }
}
