// Stand-in for the Google User Messaging Platform (UMP) consent SDK request parameters (not the real SDK): only the members this app calls.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
