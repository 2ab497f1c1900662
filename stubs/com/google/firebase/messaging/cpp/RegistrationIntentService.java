// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.messaging.cpp;

public class RegistrationIntentService {
    /** No messaging backend hands out tokens here, so there is nothing to keep. */
    public static void writeTokenToInternalStorage(RegistrationIntentService service, String token) {
    }
}
