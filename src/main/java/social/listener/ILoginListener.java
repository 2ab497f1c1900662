package social.listener;

import com.zenratra.auth.m.SType;

import io.bidmachine.media3.extractor.m;

/**
 * Result of a social sign-in started by SdkHelper.startSocialLogin.
 */
public interface ILoginListener {
    void onSignInSucceeded(m result);

    void onSignInFailed(SType type, int code, String message);
}
