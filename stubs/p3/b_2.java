// Stand-in for the Google ID library's Sign in with Google option (not the real library): only the members this app calls.
package p3;

import android.os.Bundle;
import androidx.credentials.CredentialOption;

public class b_2 extends CredentialOption {
    private static final String PREFIX = "com.google.android.libraries.identity.googleid.";

    public b_2(String serverClientId) {
        super(PREFIX + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", requestData(serverClientId));
    }

    private static Bundle requestData(String serverClientId) {
        Bundle data = new Bundle();
        data.putString(PREFIX + "siwg.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId);
        data.putString(PREFIX + "siwg.BUNDLE_KEY_NONCE", null);
        data.putString(PREFIX + "siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null);
        data.putBoolean(PREFIX + "siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true);
        data.putString(PREFIX + "BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE", PREFIX + "TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL");
        return data;
    }
}
