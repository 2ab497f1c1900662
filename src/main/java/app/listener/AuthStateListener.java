package app.listener;

import com.zenratra.auth.m.YFAutoUser;

/**
 * Told by AuthRequests each time the signed-in user changes; newUser is null after logout.
 */
public interface AuthStateListener {
    void onStateChanged(YFAutoUser oldUser, YFAutoUser newUser);
}
