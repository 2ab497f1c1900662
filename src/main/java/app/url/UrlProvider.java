/*
 * Builds an account-service address from a request-type code: SdkHelper.inland picks one of two
 * base hosts, and the code picks the path.
 */
package app.url;

import app.core.SdkHelper;

/**
 * Addresses of the account service, by request type. SdkHelper.inland picks the mainland host.
 */
public final class UrlProvider {

    private UrlProvider() {
    }

    public static String getUrl(int type) {
        String base = SdkHelper.inland ? "https://api.cloudsave-cn.example/v2/" : "https://api.cloudsave-global.example/v2/";
        // Only codes 5 to 8, 10 and 11 are mapped; for example 7 gives the base plus "login", and
        // any other code throws.
        switch (type) {
            case 5:
                return base + "devicereg";
            case 6:
                return base + "socialreg";
            case 7:
                return base + "login";
            case 8:
                return base + "fetchcode";
            case 10:
                return base + "abnormaluser";
            case 11:
                return base + "deluser";
            default:
                throw new IllegalArgumentException("Unknown url type: " + type);
        }
    }
}
