// Stand-in for the androidx.credentials library class (not the real library): only the members this app calls.
package androidx.credentials;

import android.os.Bundle;

public class CustomCredential extends Credential {
    public CustomCredential(String type, Bundle data) {
        super(type, data);
    }
}
