// Stand-in for the androidx.credentials library class (not the real library): only the members this app calls.
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.GetCredentialException
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/**
 * Answers a Sign in with Google option the way the Google provider does: a custom credential
 * whose ID token is made from the request (audience = the server client id, sub = an id derived
 * from the app's package and that client id). Any other request finds no credential.
 */
class CredentialManager private constructor() {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        for (option in request.credentialOptions) {
            val clientId = option.requestData.getString(KEY_SERVER_CLIENT_ID) ?: continue
            val nonce = option.requestData.getString(KEY_NONCE)
            val sub = UUID.nameUUIDFromBytes("${context.packageName}/$clientId".toByteArray()).toString()
            val data = Bundle()
            data.putString(KEY_ID, sub)
            data.putString(KEY_ID_TOKEN, idToken(clientId, sub, nonce))
            return GetCredentialResponse(CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data))
        }
        throw GetCredentialException(
            android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL,
            "No credentials available"
        )
    }

    private fun idToken(clientId: String, sub: String, nonce: String?): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val payload = JSONObject().put("aud", clientId).put("sub", sub)
        if (nonce != null) {
            payload.put("nonce", nonce)
        }
        val signed = encoder.encodeToString(header.toString().toByteArray()) + "." +
            encoder.encodeToString(payload.toString().toByteArray())
        val digest = MessageDigest.getInstance("SHA-256").digest(signed.toByteArray())
        return signed + "." + encoder.encodeToString(digest)
    }

    companion object {
        private const val PREFIX = "com.google.android.libraries.identity.googleid."
        private const val KEY_SERVER_CLIENT_ID = PREFIX + "siwg.BUNDLE_KEY_SERVER_CLIENT_ID"
        private const val KEY_NONCE = PREFIX + "siwg.BUNDLE_KEY_NONCE"
        private const val KEY_ID = PREFIX + "BUNDLE_KEY_ID"
        private const val KEY_ID_TOKEN = PREFIX + "BUNDLE_KEY_ID_TOKEN"
        private const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = PREFIX + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"

        @JvmStatic
        fun create(context: Context): CredentialManager = CredentialManager()
    }
}
