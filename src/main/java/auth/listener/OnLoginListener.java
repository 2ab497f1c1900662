package auth.listener;

/**
 * Result of AuthRequests.userLogin. Every outcome comes through this one method: code 0 is a
 * successful login, any other code a failure.
 */
public interface OnLoginListener {
    void onLoginFailed(int code, String message);
}
