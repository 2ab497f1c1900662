// Stand-in for the Google User Messaging Platform (UMP) consent SDK interface (not the real SDK): only the members this app calls.
package com.google.android.ump;

public interface ConsentInformation {
    int getConsentStatus();

    final class ConsentStatus {
        public static final int UNKNOWN = 0;

        private ConsentStatus() {
        }
    }
}
