// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

/** An error the graph API reported. */
public final class s {
    public s(int errorCode, String errorType, String errorMessage) {
    }

    public s(int requestStatusCode, int errorCode, int subErrorCode, String errorType, String errorMessage,
             String errorUserTitle, String errorUserMessage, Object requestResult, Object exception, boolean errorIsTransient) {
    }
}
