/*
 * Connects account actions to SdkHelper and related account services, and reports each outcome
 * through AndroidCallback.onComplete as a payload string plus a status code. Public entry points
 * check their input synchronously, then launch on coroutineScope. There, suspend helpers wrap
 * callback-based SDK calls in suspendCancellableCoroutine, and each result is handed back on the
 * main dispatcher. Google sign-in goes through Credential Manager: the ID token is read from the
 * returned credential bundle, and the sub claim is decoded from its payload. The shared state is
 * the activity held weakly after onAppStartup, which socialSignIn needs, and
 * AuthRequests.autoUser, which user info, deletion and social registration read.
 */
package com.ralvalor.unity.user

import app.account.LoginCallback
import app.account.RegisterDeviceCallback
import app.account.SocialRegisterCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import auth.client.AuthRequests
import com.facebook.appevents.f
import com.zenratra.auth.m.SType
import com.zenratra.storage.YFStorageAgent
import com.zenratra.storage.m.GameStorage
import com.google.firebase.messaging.r
import com.ralvalor.unity.AndroidCallback
import app.core.SdkHelper
import app.dispatch.DispatchHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

@Keep
@SuppressLint("StaticFieldLeak")
object UserManager {

    private const val TAG = "UserManager"
    private const val GOOGLE_SIGN_IN_LOG_PREFIX = "[GoogleSignIn]"

    /**
     * Launched work starts on the main thread. Because of the SupervisorJob, one failing launch
     * does not cancel the scope or the other jobs running in it.
     */
    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Held weakly so this singleton does not keep a destroyed activity alive. It starts empty, so
     * get() returns null until onAppStartup runs.
     */
    private var _activity: WeakReference<Activity?> = WeakReference(null)

    /**
     * 获取单例
     */
    @JvmStatic
    fun getInstance(): UserManager = this

    /**
     * Must run before socialSignIn. Otherwise that call finds no activity and reports -1 at once.
     */
    fun onAppStartup(activity: Activity) {
        _activity = WeakReference(activity)
        Log.d(TAG, "UserManager onAppStartup: start")
    }

    /**
     * 获取设备ID
     */
    @Keep
    fun getDeviceId(): String {
        // A null id from the SDK becomes an empty string, so callers always receive a non-null
        // String.
        val ret = SdkHelper.getDeviceId() ?: ""
        Log.d(TAG, "getDeviceId: $ret")
        return ret
    }

    /**
     * 设备注册
     */
    @Keep
    fun registerDevice(
        deviceId: String,
        countryCode: String,
        callback: AndroidCallback
    ) {
        // The caller's deviceId is echoed back as the callback payload, and the Int status from
        // registerDeviceAsync is passed unchanged as the code.
        coroutineScope.launch {
            val ret = registerDeviceAsync(deviceId, countryCode)
            withContext(Dispatchers.Main) {
                callback.onComplete(deviceId, ret, null)
            }
        }
    }

    /**
     * 登录
     * @param deviceId 设备ID
     * @param callback 回调
     */
    @Keep
    fun login(
        deviceId: String,
        callback: AndroidCallback
    ) {
        coroutineScope.launch {
            // Same shape as registerDevice: the payload is the deviceId, and the code is whatever
            // status loginAsync resumes with.
            val ret = loginAsync(deviceId)
            withContext(Dispatchers.Main) {
                callback.onComplete(deviceId, ret, null)
            }
        }
    }

    /**
     * 社交登录
     * @param socialType 社交类型
     * @param callback 回调
     */
    @Keep
    fun socialSignIn(socialType: String, callback: AndroidCallback) {
        // Both early failures below report synchronously on the caller's thread with code -1,
        // before any coroutine is launched.
        val activity = _activity.get()
        if (activity == null) {
            Log.e(TAG, "$GOOGLE_SIGN_IN_LOG_PREFIX failed: activity unavailable")
            callback.onComplete(null, -1, null)
            return
        }

        // Matching is exact and case-sensitive. For example, "Google" maps to OTHERS and is
        // rejected here.
        val socialTypeEnum = socialTypeFromString(socialType)
        if (socialTypeEnum == SType.OTHERS) {
            Log.e(TAG, "socialSignIn: invalid socialType $socialType")
            callback.onComplete(null, -1, null)
            return
        }

        // Both accepted types, "facebook" as well as "google", go through the Credential Manager
        // flow in signWithGoogleAsync.
        coroutineScope.launch {
            val socialId: String? = signWithGoogleAsync(activity)
            withContext(Dispatchers.Main) {
                // A null user id gives code -1; any non-null id, even an empty one, gives 0 with
                // that id as the payload.
                callback.onComplete(socialId, if (socialId == null) -1 else 0, null)
            }
        }
    }

    /**
     * Code -1 covers three cases: an unknown socialType (reported synchronously), a failed device
     * registration, and a failed social registration. The socialId is echoed back as the payload
     * in every launched case.
     */
    @Keep
    fun registerWithSocial(
        deviceId: String,
        socialType: String,
        socialId: String,
        countryCode: String,
        callback: AndroidCallback
    ) {
        Log.d(TAG, "registerWithSocial deviceId:$deviceId socialType:$socialType socialId:$socialId countryCode:$countryCode")
        val socialTypeEnum = socialTypeFromString(socialType)
        if (socialTypeEnum == SType.OTHERS) {
            callback.onComplete(null, -1, null)
            return
        }
        coroutineScope.launch {
            val result = registerWithSocialAsync(deviceId, socialTypeEnum, socialId, countryCode)
            withContext(Dispatchers.Main) {
                callback.onComplete(socialId, if (result) 0 else -1, null)
            }
        }
    }

    /**
     * 获取用户信息
     */
    @Keep
    fun getUserInfo(): String? {
        val jsonObj = getUserInfoJson() ?: return null
        val ret = jsonObj.toString()
        Log.d(TAG, "getUserInfo: $ret")
        return ret
    }

    /**
     * 登出
     */
    @Keep
    fun signOut() {
        Log.d(TAG, "signOut")
        SdkHelper.logout()
    }

    /**
     * 删除账号
     * @param callback 回调
     */
    @Keep
    fun deleteAccount(callback: AndroidCallback) {
        // The user snapshot is taken when the job runs, not when the call is made. Example: delete
        // succeeds and clearing storage fails, giving -2; both succeed, giving 0 with the user
        // JSON; delete fails, giving -1 with the user JSON; no current user, giving -1 with a null
        // payload.
        coroutineScope.launch {
            val userInfo = getUserInfoJson()
            if (userInfo != null) {
                val accId: String = userInfo.optString("Id")
                val platformId = 3 // androidPlatformId
                val ret = deleteUserAsync(accId, platformId)
                // Because && short-circuits, storage is cleared only after a successful delete. A
                // failed delete goes straight to the -1 report below.
                if (ret && !clearStorage()) {
                    withContext(Dispatchers.Main) {
                        Log.d(TAG, "deleteAccount: failed, clear storage failed")
                        callback.onComplete(null, -2, null)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    Log.d(TAG, "deleteAccount: $ret")
                    callback.onComplete(userInfo.toString(), if (ret) 0 else -1, null)
                }
            } else {
                withContext(Dispatchers.Main) {
                    Log.d(TAG, "deleteAccount: failed, userInfo is null")
                    callback.onComplete(null, -1, null)
                }
            }
        }
    }

    /**
     * Passes the activity result through unchanged. Nothing happens when the collection is null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        io.bidmachine.util.conversion.a_2.d?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Suspends until the DispatchHolder resumes the continuation with the social id.
     */
    suspend fun socialSignInAsync(socialType: SType, activity: Activity): String =
        suspendCancellableCoroutine { continuation ->
            SdkHelper.startSocialLogin(activity, socialType, DispatchHolder(socialType, continuation, false, 11))
        }

    /**
     * Returns the sub claim of the Google ID token, or null on any credential failure. The
     * cancellation catch must come before the general GetCredentialException catch because it is a
     * subclass of it.
     */
    suspend fun signWithGoogleAsync(activity: Activity): String? {
        return try {
            Log.d(TAG, "$GOOGLE_SIGN_IN_LOG_PREFIX started")

            val credentialManager = CredentialManager.create(activity)
            val credentialOption = p3.b_2(WEB_CLIENT_ID)
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(credentialOption)
                .build()
            // Suspends while Credential Manager may show its own UI, which is why an Activity
            // rather than a plain context is passed.
            val result = credentialManager.getCredential(activity, request)

            val token = getTokenFromCredentialResponse(result)
            // A null token means the response held something other than a CustomCredential.
            if (token != null) {
                val userId = parseIdToken(token)
                // An empty or null id is still returned; only the success log line is skipped for
                // it.
                if (!userId.isNullOrEmpty()) {
                    Log.d(TAG, "$GOOGLE_SIGN_IN_LOG_PREFIX succeeded")
                }
                userId
            } else {
                Log.e(
                    TAG,
                    "$GOOGLE_SIGN_IN_LOG_PREFIX failed: Google ID token unavailable, " +
                            "credentialClass=${result.credential.javaClass.name}"
                )
                null
            }
        } catch (e: GetCredentialCancellationException) {
            Log.w(
                TAG,
                "$GOOGLE_SIGN_IN_LOG_PREFIX canceled: type=${e.type}, message=${e.message}"
            )
            handleSignInError(e)
            null
        } catch (e: GetCredentialException) {
            Log.e(
                TAG,
                "$GOOGLE_SIGN_IN_LOG_PREFIX getCredential failed: " +
                        "exceptionClass=${e.javaClass.name}, type=${e.type}, " +
                        "message=${e.message}",
                e
            )
            handleSignInError(e)
            null
        }
    }

    /**
     * Passed to p3.b_2 to build the single credential option in the request.
     */
    private val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    /**
     * The inverse of socialTypeFromString for GOOGLE and FACEBOOK; every other value becomes
     * "others".
     */
    fun socialTypeToString(socialType: SType): String = when (socialType) {
        SType.GOOGLE -> "google"
        SType.FACEBOOK -> "facebook"
        else -> "others"
    }

    private fun socialTypeFromString(socialType: String) = when (socialType) {
        "google" -> SType.GOOGLE
        "facebook" -> SType.FACEBOOK
        else -> SType.OTHERS
    }

    /**
     * Only a CustomCredential is read; any other credential type yields null. Missing or empty id
     * or idToken values throw inside the try, and whatever reaches the catch is wrapped by r and
     * rethrown.
     */
    private fun getTokenFromCredentialResponse(response: GetCredentialResponse): String? {
        val credential = response.credential
        if (credential is CustomCredential) {
            val bundle = credential.data
            try {
                val id = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                val idToken = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                val displayName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                val familyName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                val givenName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                var profilePictureUri: Uri? = null
                // From API 33 the picture URI is read through the helper call; older releases use
                // the deprecated untyped getParcelable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    profilePictureUri = com.google.android.gms.internal.ads.b_2.r(bundle) as Uri?
                } else {
                    @Suppress("DEPRECATION")
                    val p = bundle.getParcelable<Parcelable?>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                    profilePictureUri = p as Uri?
                }
                val phoneNumber = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                // These !! assertions throw NullPointerException when either key is absent, which
                // lands in the catch below.
                id!!
                idToken!!
                val customData = Bundle()
                customData.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id)
                customData.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken)
                customData.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
                customData.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName)
                customData.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName)
                customData.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber)
                customData.putParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", profilePictureUri)

                // require throws IllegalArgumentException for an empty value; that is also caught
                // and rethrown through r.
                require(id.isNotEmpty()) { "id should not be empty" }
                require(idToken.isNotEmpty()) { "idToken should not be empty" }
                return idToken
            } catch (e: Exception) {
                throw r(e)
            }
        }
        return null
    }

    /**
     * Expects the three-part header.payload.signature form, so "a.b.c" passes and "a.b" returns
     * null. Only the middle part is decoded, as URL-safe Base64 and then UTF-8 JSON.
     */
    private fun parseIdToken(idToken: String): String? {
        return try {
            val tokenParts = idToken.split(".")
            if (tokenParts.size != 3) {
                Log.e(TAG, "$GOOGLE_SIGN_IN_LOG_PREFIX invalid ID token format: " +
                        "partCount=${tokenParts.size}")
                return null
            }

            val payloadJson = String(
                Base64.decode(
                    tokenParts[1],
                    Base64.URL_SAFE
                ),
                Charsets.UTF_8
            )
            val jsonObject = JSONObject(payloadJson)

            // getString throws JSONException when sub is missing, which turns into a null return;
            // the optional fields default to empty and are only logged.
            val userId = jsonObject.getString("sub")
            var email = jsonObject.optString("email", "")
            var name = jsonObject.optString("name", "")
            var pictureUrl = jsonObject.optString("picture", "")
            Log.d(TAG, "User ID (sub): $userId")
            Log.d(TAG, "Email: $email")
            Log.d(TAG, "Name: $name")
            Log.d(TAG, "Picture URL: $pictureUrl")
            userId
        } catch (e: JSONException) {
            Log.e(
                TAG,
                "$GOOGLE_SIGN_IN_LOG_PREFIX ID token JSON parsing failed: message=${e.message}",
                e
            )
            null
        }
    }

    private fun handleSignInError(e: GetCredentialException) {
        // 失败已由调用方记录，这里不做额外处理
    }

    /**
     * Resumes with the Int status delivered to RegisterDeviceCallback; registerWithSocialAsync
     * treats 0 as success.
     */
    suspend fun registerDeviceAsync(deviceId: String, countryCode: String): Int {
        return suspendCancellableCoroutine { continuation ->
            SdkHelper.registerDevice(deviceId, countryCode, RegisterDeviceCallback(continuation))
        }
    }

    suspend fun loginAsync(deviceId: String): Int {
        // The country code is fixed to "us" and the third argument is null, whatever the caller's
        // context.
        return suspendCancellableCoroutine { continuation ->
            SdkHelper.loginWithSocial(deviceId, "us", null,LoginCallback(continuation))
        }
    }

    /**
     * 社交注册
     * @param deviceId 设备ID
     * @param socialType 社交类型
     * @param socialId 社交ID
     * @param countryCode 国家代码
     */
    suspend fun registerWithSocialAsync(
        deviceId: String,
        socialType: SType,
        socialId: String,
        countryCode: String,
    ): Boolean {
        // Device registration must succeed first; any non-zero status ends the call with false
        // before social registration is tried.
        val loginResult = registerDeviceAsync(deviceId, countryCode)
        if (loginResult != 0) {
            return false
        }
        // User id and account fall back when no autoUser is present. The archive id comes from
        // SdkHelper at this moment, after device registration has run.
        return suspendCancellableCoroutine { continuation ->
            SdkHelper.trySocialRegister(deviceId, AuthRequests.autoUser?.userid ?: "", SdkHelper.getArchiveId(), AuthRequests.autoUser?.saccount ?: "", socialType, socialId, countryCode, SocialRegisterCallback(continuation))
        }
    }

    /**
     * 删除账号
     */
    suspend fun deleteUserAsync(accId: String, platformId: Int): Boolean {
        // Resumes with the Boolean delivered to the callback built by f.
        return suspendCancellableCoroutine { continuation ->
            SdkHelper.deleteUser(platformId, accId, f(continuation))
        }
    }

    /**
     * Writes a newly constructed GameStorage through YFStorageAgent and resumes with the Boolean
     * result delivered to SocialRegisterCallback.
     */
    suspend fun clearStorage(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            YFStorageAgent.setStorage(GameStorage(), SocialRegisterCallback(continuation))
        }
    }

    /**
     * Returns null when no user is signed in. Otherwise builds a fresh object on each call from
     * the current autoUser fields, so later changes to that user are not reflected in earlier
     * results.
     */
    private fun getUserInfoJson(): JSONObject? {
        val autoUser = AuthRequests.autoUser
        if (autoUser == null) {
            return null
        }

        val jsonObj = JSONObject()
        jsonObj.put("Id", autoUser.userid)
        jsonObj.put("Name", autoUser.userName)
        jsonObj.put("Avatar", autoUser.userIcon)
        jsonObj.put("CountryCode", autoUser.countryCode)
        jsonObj.put("ArchiveId", autoUser.archive_id)
        jsonObj.put("SocialId", autoUser.saccount)
        jsonObj.put("DeviceId", autoUser.device_id)
        return jsonObj
    }



}
