/*
 * Starts a Facebook read-permission login for the SocialProvider interface, logs out, and routes
 * the returned activity result to the callback registered for its request code. login builds a
 * fresh callback manager, registers a result callback on it, generates a random state and PKCE
 * code verifier, builds the login request, logs a start event and launches FacebookActivity for a
 * result. onActivityResult reads that same callbackManager, so it does nothing until login has run
 * at least once. logout resets the SDK's current token state and clears nonce, but it leaves
 * callbackManager as it is.
 */
package app.facebook.login;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.g;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultRegistryOwner;

import authtoken.AuthTokenState;
import collections.CollectionUtils;
import collections.IterableUtils;
import app.core.SdkHelper;
import app.crash.CrashGuard;
import kotlin.ranges.CharRange;
import social.SocialProvider;
import social.listener.ILoginListener;
import strings.StringUtils;
import token.AccessTokenState;
import util.Checks;

import com.applovin.impl.w8_2;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.f;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.h;
import com.facebook.internal.p0_2;
import com.facebook.k;
import com.facebook.login.LoginManager;
import com.facebook.login.c0_2;
import com.facebook.login.p;
import com.facebook.login.u;
import com.facebook.login.v_2;
import com.facebook.login.w_2;
import com.facebook.login.x_2;
import com.facebook.login.y_2;
import com.zenratra.auth.m.SType;
import com.zenratra.utils.DLog;
import com.safedk.android.utils.Logger;

import io.bidmachine.media3.extractor.m;
import io.bidmachine.util.n_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the Facebook login flow for SocialProvider. The callback manager is created by login and
 * read by onActivityResult; logout clears nonce.
 */
public final class FacebookLoginHelper implements SocialProvider {
    public String nonce;
    public CallbackManagerImpl callbackManager;

    /**
     * Returns null when the token's date b is already in the past, so callers must handle a null
     * result; otherwise the result carries accessToken.j.
     */
    public static m createLoginResult(FacebookLoginHelper helper,
                                               AccessToken accessToken) {
        boolean isLoggedIn = new Date().after(accessToken.b) ? false : true;
        if (isLoggedIn) {
            m loginResult = new m();
            SType type = SType.FACEBOOK;
            loginResult.c = accessToken.j;
            // This check only writes a debug line and never changes the returned result.
            if (k.f.s().c == null && TextUtils.isEmpty(helper.nonce)) {
                if (DLog.isDebug())
                    DLog.d("Kestrel_[FBLogin] profile is null ");
            }
            return loginResult;
        }
        if (DLog.isDebug())
            DLog.d("Kestrel_[FBLogin] isLoggedIn: " + isLoggedIn);
        return null;
    }

    @Override
    public void login(final Activity activity, final ILoginListener loginCallback) {
        // Each login replaces the previous manager, so callbacks registered by an earlier login
        // are no longer reachable from onActivityResult.
        callbackManager = new CallbackManagerImpl();
        final LoginManager loginSettings = LoginManager.a();
        final CallbackManagerImpl callbackManager = this.callbackManager;
        n_2 callBack = new n_2(10, this, loginCallback);
        // The field was assigned just above, so this guard cannot fire on this path.
        if (callbackManager == null)
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");

        v_2 callback = new v_2(loginSettings, callBack);
        final int requestCode = w8_2.a(1);
        // The callback is stored under the same request code that the activity is later started
        // with, which lets onActivityResult find it.
        callbackManager.a.put(Integer.valueOf(requestCode), callback);

        final List<String> permissions = new ArrayList<>();
        permissions.add("public_profile");

        // Only public_profile is requested here; any permission that the checker flags aborts the
        // login with a FacebookException before any activity starts.
        for (String s : permissions) {
            x_2 permissionChecker = LoginManager.b;
            if (x_2.a(s))
                throw new FacebookException(g.C("Cannot pass a publish or manage permission (", s, ") to a request for read authorization"));
        }

        String state = UUID.randomUUID().toString();
        // PKCE code verifier: random string of unreserved characters
        boolean noSpaces = true;
        Random random = new SecureRandom();
        // nextInt(86) yields 0..85, so adding 43 gives a length from 43 (for 0) up to 128 (for
        // 85).
        int length = random.nextInt(86) + 43; // (43..128)
        CharRange lowerCase = new CharRange('a', 'z');
        CharRange upperCase = new CharRange('A', 'Z');
        ArrayList letters;
        if ((Object) lowerCase instanceof Collection) {
            letters = CollectionUtils.plus(upperCase, (Collection) (Object) lowerCase);
        } else {
            letters = new ArrayList<>();
            IterableUtils.addAll(lowerCase, letters);
            IterableUtils.addAll(upperCase, letters);
        }
        // Ten digits, 52 letters and the four marks -, ., _ and ~ give 66 possible characters;
        // each character is then drawn from this list by an independent SecureRandom index.
        ArrayList allowedChars = CollectionUtils.plusElement(CollectionUtils.plusElement(CollectionUtils.plusElement(CollectionUtils.plusElement(CollectionUtils.plus(new CharRange('0', '9'), letters), '-'), '.'), '_'), '~');
        ArrayList chars = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            Character ch = (Character) allowedChars.get(random.nextInt(allowedChars.size()));
            chars.add(ch);
        }

        String codeVerifier = CollectionUtils.joinToString(chars, "", null, null, null, 62);
        boolean isValidState = false;
        // A random UUID string is 36 characters with no spaces, so in practice the state always
        // passes and validity rests on the verifier check.
        if (state.length() != 0) {
            if (StringUtils.indexOf(state, ' ', 0, 6) >= 0) {
                noSpaces = false;
            }
            isValidState = noSpaces;
        }
        if (isValidState) {
            isValidState = SdkHelper.isValidCodeVerifier(codeVerifier);
        }

        // On failure the method returns without starting an activity or calling loginCallback.
        if (!isValidState) {
            Checks.check("Failed requirement.");
            return;
        }

        Set<String> mutablePermissions = new HashSet<>(permissions);
        // openid is always added next to the requested permissions, and the resulting set is made
        // read-only before it goes into the request.
        mutablePermissions.add("openid");
        Set<String> unmodifiablePermissions = Collections.unmodifiableSet(mutablePermissions);

        // This only writes a warning; the login continues through onActivityResult either way.
        if (activity instanceof ActivityResultRegistryOwner) {
            Log.w(LoginManager.d, "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
        }

        int codeChallengeMethod;
        String codeChallenge;

        // If the challenge cannot be derived, the verifier itself is sent as the challenge and the
        // method value changes from 1 to 2.
        try {
            codeChallenge = SdkHelper.codeChallenge(codeVerifier);
            codeChallengeMethod = 1;
        } catch (FacebookException e) {
            codeChallengeMethod = 2;
            codeChallenge = codeVerifier;
        }

        Set<String> collection = CollectionUtils.toSet(unmodifiablePermissions);
        String applicationId = FacebookSdk.b();
        String uuid = UUID.randomUUID().toString();
        p0_2.M();
        String clientToken = FacebookSdk.f;
        // A missing client token or SDK version is sent as an empty string rather than null.
        if (clientToken == null) clientToken = "";
        p0_2.M();
        String sdkVersion = FacebookSdk.g_2;
        if (sdkVersion == null) sdkVersion = "";

        p loginRequest =
                new p(collection, applicationId, uuid, state, codeVerifier,
                        codeChallenge, codeChallengeMethod, clientToken, sdkVersion);

        Date tokenDate = AccessToken.m;
        loginRequest.i = AccessTokenState.hasActiveAccessToken();
        loginRequest.m = null;
        loginRequest.n = false;
        loginRequest.p = false;
        loginRequest.q = false;

        u findHandler = y_2.a.c(activity);
        if (findHandler != null) {
            // The request's p flag was set to false just above, so this picks
            // fb_mobile_login_start.
            String eventName = loginRequest.p ? "foa_mobile_login_start" : "fb_mobile_login_start";
            // Handlers listed in CrashGuard.forStatements are skipped, and any Throwable raised
            // while logging goes to CrashGuard.handleThrowable, so logging failures never stop the
            // login.
            if (!CrashGuard.forStatements.contains(findHandler)) {
                try {
                    ScheduledExecutorService scheduledExecutorService = u.d;
                    Bundle loggingBundle = y_2.b(uuid);
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK");
                        extras.put("request_code", w8_2.a(1));
                        extras.put("permissions", TextUtils.join(",", loginRequest.c));
                        extras.put("default_audience", w8_2.C(3));
                        extras.put("isReauthorize", loginRequest.i);
                        String facebookVersion = findHandler.c;
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion);
                        }
                        extras.put("target_app", c0_2.d(1));
                        loggingBundle.putString("6_extras", extras.toString());
                    } catch (JSONException ignored) {
                    }
                    findHandler.a(loggingBundle, eventName);
                } catch (Throwable throwable) {
                    CrashGuard.handleThrowable(findHandler, throwable);
                }
            }
        }

        FacebookSdk sdk = FacebookSdk.a;
        int requestCode2 = w8_2.a(1);
        w_2 callback2 = new w_2(loginSettings);
        // The static map is shared across instances and guarded by the class lock; an existing
        // entry for this request code is kept and never overwritten.
        synchronized (CallbackManagerImpl.b) {
            HashMap staticCallbacks = CallbackManagerImpl.c;
            if (!staticCallbacks.containsKey(requestCode2)) {
                staticCallbacks.put(requestCode2, callback2);
            }
        }

        Intent intent = new Intent();
        intent.setClass(FacebookSdk.a(), FacebookActivity.class);
        intent.setAction(w8_2.D(loginRequest.b));
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", loginRequest);
        intent.putExtra("com.facebook.LoginFragment:Request", bundle);

        // The intent must resolve to an activity and actually start; otherwise the failure is
        // reported through LoginManager.b and then thrown to the caller.
        if (FacebookSdk.a().getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                startActivityForResultSafely(activity, intent, w8_2.a(1));
                return;
            } catch (ActivityNotFoundException e) {
            }
        }

        FacebookException err = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
        LoginManager.b(activity, 3, null, err, false, loginRequest);
        throw err;
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is silently ignored, so no result will ever arrive for the request code.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean logout(final Application context) {
        try {
            if (DLog.isDebug())
                DLog.d("Kestrel_[FBLogin] logout");
            final LoginManager loginSettings = LoginManager.a();
            Date tokenDate = AccessToken.m;
            // The SDK's current token and profile state are reset to null before the stored
            // preference is changed.
            f.f.r().c(null, true);
            AuthTokenState.setCurrent(null);
            k.f.s().a(null, true);
            SharedPreferences.Editor editor = loginSettings.a.edit();
            // Express login is switched off in the login manager's SharedPreferences, and apply
            // writes it asynchronously.
            editor.putBoolean("express_login_allowed", false);
            editor.apply();
            this.nonce = null;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager == null) return;
        if (DLog.isDebug()) DLog.d("Kestrel_[FBLogin] onActivityResult");
        // The instance callbacks registered by the last login are checked first, and the static
        // map is used only when no instance callback matches this request code.
        h intentResultListener =
                (h) callbackManager.a.get(requestCode);
        if (intentResultListener != null) {
            intentResultListener.a(data, resultCode);
            return;
        }
        h callbackPair = null;
        synchronized (CallbackManagerImpl.b) {
            callbackPair = (h) CallbackManagerImpl.c.get(Integer.valueOf(requestCode));
        }
        // An unknown request code matches neither map and is ignored without any callback.
        if (callbackPair != null)
            callbackPair.a(data, resultCode);
    }
}
