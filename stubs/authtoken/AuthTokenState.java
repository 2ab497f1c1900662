// Stand-in for the Facebook SDK's current authentication token (not the real SDK): only the members this app calls.
package authtoken;

public final class AuthTokenState {
    public static Object current;

    private AuthTokenState() {
    }

    public static void setCurrent(Object token) {
        current = token;
    }
}
