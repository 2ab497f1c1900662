// Stand-in for the androidx.credentials library class (not the real library): only the members this app calls.
package androidx.credentials.exceptions;

public class GetCredentialCancellationException extends GetCredentialException {
    public GetCredentialCancellationException(CharSequence message) {
        super(android.credentials.GetCredentialException.TYPE_USER_CANCELED, message);
    }
}
