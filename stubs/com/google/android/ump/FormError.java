// Stand-in for the Google User Messaging Platform (UMP) consent SDK error (not the real SDK): only the members this app calls.
package com.google.android.ump;

public final class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
