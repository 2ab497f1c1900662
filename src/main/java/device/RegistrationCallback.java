package device;

import com.zenratra.auth.m.YFAutoUser;

/**
 * Result of a device or social registration: a(user) gets the user that is now signed in.
 */
public interface RegistrationCallback {
    void a(YFAutoUser user);

    void onFailed(int code, String message);
}
