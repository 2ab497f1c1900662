// Stand-in for the Facebook SDK's current-access-token check (not the real SDK): only the members this app calls.
package token;

public final class AccessTokenState {

    private AccessTokenState() {
    }

    /** No Facebook access token is held here. */
    public static boolean hasActiveAccessToken() {
        return false;
    }
}
