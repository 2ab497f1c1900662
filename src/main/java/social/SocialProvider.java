package social;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import social.listener.ILoginListener;

/**
 * A social platform the user can sign in with.
 */
public interface SocialProvider {
    void login(Activity activity, ILoginListener listener);

    boolean logout(Application context);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
