/*
 * Collects process-wide helpers for an SDK in the companion of one abstract class. Shared mutable
 * fields, such as the cache, preferences, bundle id, application and initial device id, are filled
 * in by callers and then read by the helpers, so `bundleId`, `application` and `initDeviceId` need
 * to be set before the flows that use them. Account flows check or resolve their inputs and then
 * hand off to `AuthRequests`, reporting failures to the caller's listener. `deleteUser` also
 * builds, compresses, transforms and signs its own request body before posting it. The remaining
 * helpers build crash and ANR log entries whose file-name prefixes round-trip through
 * `logEntryFromFile`, read device signals that yield null or a fallback value on any failure, and
 * do overflow-aware `Long` arithmetic and code-verifier hashing.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager

import com.adjust.sdk.Adjust
import com.explorestack.protobuf.adcom.ConnectionType
import com.facebook.p
import com.zenratra.auth.m.SType
import com.zenratra.auth.r.Auth
import com.zenratra.utils.CacheUtils
import com.zenratra.utils.DLog
import com.zenratra.utils.NetworkUtils
import com.zenratra.utils.http.HttpUtils
import com.google.firebase.messaging.t

import io.bidmachine.core.j_2
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor
import io.bidmachine.util.m

import app.util.CommonUtils
import auth.client.AuthRequests
import auth.listener.OnDeleteListener
import device.DeviceRegisterListener as OnDeviceRegistListener
import auth.listener.OnLoginListener
import device.RegistrationCallback as OnRegistListener
import checks.Assertions
import crashlog.LogEntry
import crashlog.LogFiles
import crashlog.LogType
import app.sign.RequestSigner
import app.url.UrlProvider
import social.listener.ILoginListener as SocialLoginCallback
import app.registration.RegistrationHolder
import social.SocialProvider
import social.listener.ILoginListener
import storage.SPHelper

import java.io.File
import java.io.IOException
import java.math.RoundingMode
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

import kotlin.math.abs

import kotlinx.coroutines.CancellableContinuation as l

import org.json.JSONArray

/**
 * Subclasses get a `toString` equal to their simple class name and a `hashCode` derived from it,
 * because `typeTag` can only be 1.
 */
abstract class SdkHelper {
    /**
     * A `val` fixed at 1 and never reassigned, so the `else` arms in `hashCode` and `toString` are
     * never taken.
     */
    val typeTag: Int = 1

    /**
     * Hashes the simple class name, so all instances of one subclass share a hash code; `equals`
     * is not overridden here, so they still compare by identity.
     */
    override fun hashCode(): Int {
        return when (typeTag) {
            1 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (typeTag) {
            // `simpleName` is null for an anonymous subclass, and calling `toString()` on that
            // null gives the text "null" rather than throwing.
            1 -> kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass).simpleName.toString()
            else -> super.toString()
        }
    }

    /**
     * These fields are plain static state with no locking; only `incrementCount` is synchronized.
     */
    companion object {
        /**
         * Stays null until a caller assigns it, and while it is null `incrementCount` returns 0
         * and `getCache` returns null.
         */
        @JvmField
        var cacheUtils: CacheUtils? = null
        /**
         * Filled lazily by `getPreferences`; whichever context is passed first decides the
         * instance kept here.
         */
        var preferences: SharedPreferences? = null
        var sessionToken: String = ""
        /**
         * `deleteUser` sends this as the request's bundle id, and also uses it as the transform
         * key and a header value, so it must be set first.
         */
        @JvmField
        var bundleId: String = ""
        @JvmField
        var bid: String = ""
        @JvmField
        var inland: Boolean = false
        /**
         * Passed to each provider's `logout`; if it is still null, that null is what the providers
         * receive.
         */
        @JvmField
        var application: Application? = null
        @JvmField
        var initialized: Boolean = false
        /**
         * Second choice in `getDeviceId`, after the stored id; the first read that uses it also
         * copies it into the store.
         */
        var initDeviceId: String = ""

        /**
         * Synchronized on the companion so the read, add and write happen as one step between
         * concurrent callers. With 4 stored it writes and returns 5, and a missing key yields 1.
         * With no cache it returns 0 and writes nothing.
         */
        @JvmStatic
        @Synchronized
        fun incrementCount(countKey: String): Int {
            cacheUtils?.let {
                val value = it.getInt(countKey, 0) + 1
                it.putInt(countKey, value)
                return value
            }
            return 0;
        }

        /**
         * Resolves the id in priority order: the stored id, then `initDeviceId`, then the Adjust
         * id, then a random UUID. Any value not read from the store is written back, so later
         * calls return it from the store. A failed store read counts as absent.
         */
        fun getDeviceId(): String? {
            var deviceIds: String?
            try {
                deviceIds = SPHelper.store.getString("YiFans_Current_DeviceId")
            } catch (e: Exception) {
                DLog.e(e)
                deviceIds = null
            }
            if (!TextUtils.isEmpty(deviceIds)) {
                DLog.d("当前缓存中的设备id不为空直接返回：$deviceIds")
                return deviceIds
            }
            if (!TextUtils.isEmpty(initDeviceId)) {
                DLog.d("当前初始化设置的设备id不为空，直接返回并设置到缓存中$initDeviceId")
                val initId = initDeviceId
                if (!TextUtils.isEmpty(initId)) {
                    try {
                        SPHelper.store.putString("YiFans_Current_DeviceId", initId)
                    } catch (e: Exception) {
                        DLog.e(e)
                    }
                }
                deviceIds = initDeviceId
            } else {
                var adId: String?
                try {
                    // Adjust is looked up reflectively so a missing SDK falls back to a random id
                    val result: Any? = try {
                        Adjust::class.java.getMethod("getAdid").invoke(arrayOf<Any?>())
                    } catch (e1: ReflectiveOperationException) {
                        e1.printStackTrace()
                        ""
                    }
                    // A null result casts cleanly; any non-String result throws here and is caught
                    // below, leaving an empty id.
                    adId = result as String?
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    adId = ""
                }

                // A UUID without its four dashes is 32 characters, which fits within the
                // 36-character limit that `registerDevice` checks.
                if (TextUtils.isEmpty(adId)) {
                    adId = UUID.randomUUID().toString().replace("-", "")
                    DLog.d("当前初始化设置的设备id为空，也未获取到AdjustId,随机生成:$adId")
                } else {
                    DLog.d("当前初始化设置的设备id为空，已经获取到AdjustId$adId")
                }

                DLog.d("设置设备id到缓存中$adId")
                if (!TextUtils.isEmpty(adId)) {
                    try {
                        SPHelper.store.putString("YiFans_Current_DeviceId", adId)
                    } catch (e: Exception) {
                        DLog.e(e)
                    }
                }
                deviceIds = adId
            }
            return deviceIds
        }

        /**
         * Accepts 43 to 128 characters drawn only from letters, digits and `-._~`; the zero-length
         * test is already covered by the `< 43` test. For example, 42 characters fails, 43 passes,
         * and any `+` or `/` fails the pattern.
         */
        @JvmStatic
        fun isValidCodeVerifier(codeVerifier: String)= !(codeVerifier.length == 0 || codeVerifier.length < 43 || codeVerifier.length > 128)  && Pattern.compile("^[-._~A-Za-z0-9]+$").matcher(
            codeVerifier
        ).matches()

        /**
         * Derives the type from the same file-name prefixes `createLogEntry` writes, and no prefix
         * is a prefix of another. When `readJson` gives null, every field except name and type
         * keeps its default. `optString` with a null fallback leaves absent keys as null.
         */
        fun logEntryFromFile(file: File): LogEntry {
            val entry = LogEntry()
            val name = file.name
            entry.fileName = name
            entry.type = if (name.startsWith("crash_log_")) LogType.CrashReport
            else if (name.startsWith("shield_log_")) LogType.CrashShield
            else if (name.startsWith("thread_check_log_")) LogType.ThreadCheck
            else if (name.startsWith("analysis_log_")) LogType.Analysis
            else if (name.startsWith("anr_log_")) LogType.AnrReport
            else LogType.Unknown
            val json = LogFiles.readJson(name)
            if (json != null) {
                entry.timestamp = json.optLong("timestamp", 0L)
                entry.appVersion = json.optString("app_version", null)
                entry.reason = json.optString("reason", null)
                entry.callstack = json.optString("callstack", null)
                entry.featureNames = json.optJSONArray("feature_names")
            }
            return entry
        }

        /**
         * An empty account is reported as -104 before any request is made. Exceptions escaping
         * `socialRegister` are only logged, and the listener is not called for them. The arguments
         * are reordered to match `socialRegister`'s signature.
         */
        fun trySocialRegister(deviceId: String?, userId: String?, archiveId: Int, oldAccount: String?, stype: SType, account: String?, token: String?, listener: OnRegistListener?) {
            if (TextUtils.isEmpty(account)) {
                listener?.onFailed(-104, "Failed, sAccount is null!")
                return
            }
            try {
                DLog.d("TEST--无论是否升级都进行社交注册")
                socialRegister(token, deviceId, archiveId, userId, stype, oldAccount, account, listener)
            } catch (e: Exception) {
                DLog.e(e)
            }
        }

        /**
         * Clears indices from `fromIndex` inclusive to `toIndex` exclusive. If `fromIndex >=
         * toIndex` nothing happens, and an index outside the array throws.
         */
        fun clearArrayRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Returns the exact product when it fits and otherwise clamps to `Long.MAX_VALUE` or
         * `Long.MIN_VALUE`. The leading-zero total approximates the combined bit length of both
         * operands. For example, with a = b = 1 shl 20, each contributes 43 + 0, giving 86, which
         * is above 65, so 2^40 is returned directly.
         */
        fun saturatedMultiply(a: Long, b: Long): Long {
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) + java.lang.Long.numberOfLeadingZeros(a.inv()) + java.lang.Long.numberOfLeadingZeros(b) + java.lang.Long.numberOfLeadingZeros(b.inv())
            if (leadingZeros > 65) {
                return a * b
            }
            // Long.MAX_VALUE for a non-negative product, Long.MIN_VALUE for a negative one
            val limit = Long.MAX_VALUE + ((a xor b) ushr 63)
            // A total under 64 means the product needs more than 63 bits. For example,
            // `Long.MAX_VALUE` times 2 gives 1 + 0 + 62 + 0 = 63, so it clamps to
            // `Long.MAX_VALUE`. The other case caught here is a negative `a` times
            // `Long.MIN_VALUE`.
            val sameSignAndCanOverflow = (a < 0) and (b == Long.MIN_VALUE) or (leadingZeros < 64)
            // Totals of 64 or 65 are ambiguous, so overflow is detected by dividing the wrapped
            // product back by `a`; the `a != 0` test avoids dividing by zero.
            val negativeCanOverflow = (a != 0L) && (a * b / a != b)
            if (sameSignAndCanOverflow or negativeCanOverflow) {
                return limit
            }
            return a * b
        }

        /**
         * With a current auto user that has an `stype`, only the provider looked up for that
         * `stype` is logged out; otherwise every entry in the provider list is. A failure inside
         * the loop skips the remaining providers.
         */
        fun logout() {
            val app = application
            val autoUser = AuthRequests.autoUser
            if (autoUser != null && autoUser.stype != null) {
                val provider = io.bidmachine.util.conversion.a_2.d(autoUser.stype)
                provider?.logout(app)
            } else {
                val providers = io.bidmachine.util.conversion.a_2.d
                if (providers != null) {
                    try {
                        val size = providers.size
                        var i = 0
                        while (i < size) {
                            val provider = providers[i]
                            i++
                            (provider as SocialProvider).logout(app)
                        }
                    } catch (e: Exception) {
                        DLog.e(e)
                    }
                }
            }
            try {
                // The old user is captured before both user fields are cleared, so listeners and
                // sync receive the previous user and the new null.
                val oldUser = AuthRequests.autoUser
                AuthRequests.user = null
                AuthRequests.autoUser = null
                try {
                    SPHelper.store.remove("YiFans_Current_User")
                } catch (e: Exception) {
                    DLog.e(e)
                }
                try {
                    SPHelper.store.remove("YiFans_Current_User_NEW")
                } catch (e: Exception) {
                    DLog.e(e)
                }
                AuthRequests.notifyUserChanged(oldUser, AuthRequests.autoUser)
                AuthRequests.syncUserInfo(oldUser, AuthRequests.autoUser)
            } catch (e: Exception) {
                DLog.e(e)
            }
        }

        /**
         * Maps left=1, top=2, right=3, bottom=4, center-x=5 and center-y=6. Null and any other
         * anchor give 0, and other anchors are also passed to the call in the `else` branch.
         */
        fun getAnchorType(anchor: Anchor?): Int {
            if (anchor == null) {
                return 0
            }
            return when (anchor) {
                Anchor.ANCHOR_LEFT -> 1
                Anchor.ANCHOR_RIGHT -> 3
                Anchor.ANCHOR_TOP -> 2
                Anchor.ANCHOR_BOTTOM -> 4
                Anchor.ANCHOR_CENTER_X -> 5
                Anchor.ANCHOR_CENTER_Y -> 6
                else -> {
                    io.bidmachine.core.a_2.e(io.bidmachine.ads.networks.adaptiverendering.d_2(anchor, 1))
                    0
                }
            }
        }

        /**
         * The `return` inside `run` returns from `getPreferences` itself after caching. Two
         * threads racing on the first call may both fetch and assign.
         */
        fun getPreferences(context: Context): SharedPreferences {
            return preferences ?: run {
                val pref = context.getSharedPreferences("BidMachinePref", Context.MODE_PRIVATE)
                preferences = pref
                return pref
            }
        }

        /**
         * -1 serves as the "absent" sentinel, so a value genuinely stored as -1 also comes back as
         * null.
         */
        fun getLongOrNull(preferences: SharedPreferences, str: String): Long? {
            return m.C(preferences,str,-1L).takeIf { it != -1L }
        }

        /**
         * The caller's listener is wrapped before the request is made. Only exceptions thrown
         * synchronously by `AuthRequests.socialRegister` reach the catch, which reports 401 with
         * the exception's message to the unwrapped listener.
         */
        fun socialRegister(token: String?, deviceId: String?, archiveId: Int, userId: String?, stype: SType, oldAccount: String?, sAccount: String?, listener: OnRegistListener?) {
            if (DLog.isDebug()) {
                DLog.d("[YiFans_YFAuth] socialRegist " + "开始进行社交注册" + " sType:"+ stype.getName()+ " userid:" + userId + " archive_id:" + archiveId + " old_sAccount:" + oldAccount + " new_sAccount:" + sAccount + " device_id:" + deviceId)
            }

            val listenerProxy = t(sAccount, stype, deviceId, token, listener)
            try {
                AuthRequests.socialRegister(deviceId, userId, archiveId, oldAccount, sAccount, listenerProxy)
            } catch (e: Exception) {
                DLog.e(e)
                listener?.onFailed(401, e.localizedMessage)
            }

        }

        /**
         * A synchronous exception is logged in debug builds only, and the listener receives no
         * callback for it.
         */
        fun loginWithSocial(sAccount: String?, sType: String?, password: String?, listener: OnLoginListener?){
            try {
                AuthRequests.userLogin(sAccount, sType, password, listener)
            } catch (e:Exception){
                if(DLog.isDebug()){
                    DLog.d("[YiFans_YFAuth] loginWithSocial "
                            + "onFailed code:" + 401 + " msg:" + e.localizedMessage)
                }
            }
        }

        /**
         * Formats `length` elements starting at `offset` as "[a, b, c]"; a length of 0 gives "[]".
         * An element that is the list itself prints as "(this Collection)", so formatting does not
         * recurse. The builder capacity is only a size hint.
         */
        fun arrayToString(
            a: Array<Any>,
            offset: Int,
            length: Int,
            self: AbstractMutableList<*>
        ): String {
            val result = StringBuilder(2 + 3 * length)
            result.append("[")
            var i = 0
            while (i < length) {
                if (i > 0) {
                    result.append(", ")
                }
                val s = a[offset + i]
                if (s === self) {
                    result.append("(this Collection)")
                } else {
                    result.append(s)
                }
                i++
            }
            result.append("]")
            return result.toString()
        }

        /**
         * The timestamp is in seconds, and the name `anr_log_<seconds>.json` maps back to
         * `AnrReport` in `logEntryFromFile`. Two entries made in the same second get the same
         * name. A missing package leaves the version null.
         */
        fun createAnrLogEntry(reason: String?, callstack: String?): LogEntry {
            val entry = LogEntry()
            entry.type = LogType.AnrReport
            val context = com.facebook.v_2.a()
            val packageName = context.packageName
            var versionName: String? = null
            try {
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                if (packageInfo != null) {
                    versionName = packageInfo.versionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            entry.appVersion = versionName
            entry.reason = reason
            entry.callstack = callstack
            val timestamp = System.currentTimeMillis() / 1000
            entry.timestamp = timestamp
            entry.fileName = StringBuffer("anr_log_").append(timestamp.toString()).append(".json").toString()
            return entry
        }

        /**
         * The reason is the cause's text when there is a cause, otherwise the throwable's own
         * text. The file name is prefix + seconds + ".json"; for example, `CrashReport` at 1000
         * seconds gives `crash_log_1000.json`. Types outside the listed five use the prefix
         * "Unknown", which `logEntryFromFile` reads back as `LogType.Unknown`.
         */
        @JvmStatic
        fun createLogEntry(throwable: Throwable, type: LogType): LogEntry {
            val entry = LogEntry()
            entry.type = type
            val context = com.facebook.v_2.a()
            val packageName = context.packageName
            var versionName: String?
            try {
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                versionName = if (packageInfo != null) packageInfo.versionName else null
            } catch (e: PackageManager.NameNotFoundException) {
                versionName = null
            }
            entry.appVersion = versionName
            entry.reason = if (throwable.cause == null) throwable.toString() else throwable.cause.toString()
            // Collect the stack traces of the whole cause chain, stopping on a self-referencing cause
            val array = JSONArray()
            var current: Throwable? = throwable
            var previous: Throwable? = null
            while (current != null && current !== previous) {
                for (element in current.stackTrace) {
                    array.put(element.toString())
                }
                previous = current
                current = current.cause
            }
            entry.callstack = array.toString()
            val timestamp = System.currentTimeMillis() / 1000
            entry.timestamp = timestamp
            val prefix = when (type) {
                LogType.Analysis -> "analysis_log_"
                LogType.AnrReport -> "anr_log_"
                LogType.CrashReport -> "crash_log_"
                LogType.CrashShield -> "shield_log_"
                LogType.ThreadCheck -> "thread_check_log_"
                else -> "Unknown"
            }
            entry.fileName = StringBuffer().append(prefix).append(timestamp.toString()).append(".json").toString()
            return entry
        }

        /**
         * Throws `ArithmeticException` on overflow instead of wrapping. For example,
         * `Long.MAX_VALUE + 1` has same-sign operands but a result whose sign differs from `a`, so
         * it throws.
         */
        fun checkedAdd2(a: Long, b: Long): Long {
            val result = a + b
            // If a and b have different signs or a has the same sign as the result then there was no
            // overflow, return.
            if (((a xor b) < 0) or ((a xor result) >= 0)) {
                return result
            }
            // we did over/under flow
            throw ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")")
        }

        /**
         * A null argument is ignored and an `IOException` from `close` is swallowed; other
         * exception types still propagate.
         */
        fun closeQuietly(closeable: io.bidmachine.media3.datasource.h?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }

        }

        /**
         * An empty `did` or one longer than 36 characters is rejected with -8809 and no request is
         * sent. The stored move flag is read only for logging. A valid id is wrapped with `regId`
         * and the listener in a `RegistrationHolder` and sent. A synchronous failure is reported
         * as 401.
         */
        fun registerDevice(did: String?, regId: String?, listener: OnRegistListener?) {
            if (DLog.isDebug()) {
                DLog.d("[YiFans_YFAuth] deviceRegist " + "device_id :" + did)
            }
            val errorMsg: String
            if (TextUtils.isEmpty(did)) {
                errorMsg = "did cannot null"
            } else if (did!!.length > 36) {
                errorMsg = "did cannot exceed 36 characters"
            } else {
                if (DLog.isDebug()) {
                    DLog.d("[YiFans_YFAuth] deviceRegist " + "开始进行设备注册")
                }
                var isMove: Boolean
                try {
                    isMove = SPHelper.store.getBoolean("YiFans_AppUsedTime_isMove")
                } catch (e: Exception) {
                    DLog.e(e)
                    isMove = false
                }
                if (DLog.isDebug()) {
                    DLog.d("MOVE_USER_TEST--开始检测是否需要进行老系统用户迁移 cachisMove:$isMove")
                }
                if (DLog.isDebug()) {
                    DLog.d("MOVE_USER_TEST--当前未使用过老系统，不需要进行老系统用户迁移")
                }
                try {
                    requestDeviceRegister(RegistrationHolder(regId as Any?, did, listener, 4), did)
                } catch (e: Exception) {
                    DLog.e(e)
                    listener?.onFailed(401, e.localizedMessage)
                }

                return
            }

            listener?.onFailed(-8809, errorMsg)
        }

        /**
         * Offline with a null listener, it returns immediately. Offline with a listener, or with
         * no user id to use, it falls through to the final line, which resumes the listener's
         * continuation with false. An empty `userId` falls back to `currentUserId`.
         */
        fun deleteUser(archiveId: Int, userId: String?, listener: OnDeleteListener?) {
            var deleteUserId = userId
            if (!NetworkUtils.isConnected(AuthRequests.context)) {
                if (listener == null) {
                    return
                }
            } else {
                val stateUserId = currentUserId
                if (!TextUtils.isEmpty(deleteUserId)) {
                    DLog.e("[YiFans_Auth] new deluser userids ：" + deleteUserId + " archiv_id:" + archiveId)
                } else {
                    deleteUserId = stateUserId
                }

                if (!TextUtils.isEmpty(deleteUserId)) {
                    if (DLog.isDebug()) {
                        DLog.e("[YiFans_Auth] http new deluser currentUser userid:" + deleteUserId + "archive_id:" + archiveId)
                    }

                    // Keys are the user id followed directly by the archive id, so "u1" with
                    // archive 7 gives "u17". Both stored values are blanked before the request is
                    // sent.
                    val acountIds = deleteUserId + archiveId
                    try {
                        SPHelper.store.putString("YiFans_Account_AccountID_" + acountIds, "")
                    } catch (e: Exception) {
                        DLog.e(e)
                    }

                    val regIDs = deleteUserId + archiveId
                    try {
                        SPHelper.store.putString("YiFans_Account_RegID_" + regIDs, "")
                    } catch (e: Exception) {
                        DLog.e(e)
                    }

                    val url = UrlProvider.getUrl(11)
                    DLog.d("[YiFans_YFAuth_new deluser] " + url)
                    val bytes = Auth.DestroyUserReq.newBuilder().setBundleId(bundleId).setUserId(deleteUserId).setArchiveId(archiveId).build().toByteArray()

                    if (DLog.isDebug()) {
                        try {
                            DLog.d("[YiFans_YFAuth] new deluser requestContet=> " + String(bytes, charset("utf-8")))
                        } catch (e: Exception) {
                        }
                    }
                    try {
                        val bId = bundleId
                        val nIds: String = RequestSigner.newNid()
                        // Compression happens before the transform and the signature, so the
                        // signature covers the transformed bytes that are posted. When the body is
                        // not compressed, `xorContent` is the same array as `bytes`.
                        val hasGzip = CommonUtils.shouldGzip(bytes)
                        val xorContent: ByteArray
                        if (hasGzip) {
                            xorContent = CommonUtils.gzipCompress(bytes)
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Auth] hasGzip ")
                            }
                        } else {
                            if (DLog.isDebug()) {
                                DLog.d("[YiFans_Auth] not hasGzip ")
                            }
                            xorContent = bytes
                        }
                        // Its return value is not used, so the posted body is whatever
                        // `xorContent` holds after this call.
                        RequestSigner.xorWithKey(bId, xorContent)
                        val sign = RequestSigner.sign(nIds, xorContent)

                        if (DLog.isDebug()) {
                            DLog.d("[YiFans_YFAuth] new deluser bid:" + bId + " nid:" + nIds +
                                    " xor:" + xorContent + " sign:" + sign + " 是否压缩:" + hasGzip)
                        }

                        // Network results reach the listener through the wrapper passed last; only
                        // exceptions thrown while building or starting the request reach the catch
                        // below.
                        HttpUtils.post(
                            url,
                            "2.0", null,
                            true,
                            AuthRequests.buildHeaders(bId, nIds, sign, hasGzip),
                            xorContent,
                            io.bidmachine.util.viewabilityhandler.a_2(listener, 7)
                        )
                        return
                    } catch (e: Exception) {
                        DLog.e(e)
                        if (listener != null) {
                            ((listener as com.facebook.appevents.f).b as l<Any?>).resumeWith(Result.success(java.lang.Boolean.FALSE))
                        }
                        return
                    }
                }

                if (DLog.isDebug()) {
                    DLog.e("[YiFans_Auth] http new deluser currentUser is null")
                }
                if (listener == null) {
                    return
                }
            }
            ((listener as com.facebook.appevents.f).b as l<Any?>).resumeWith(Result.success(java.lang.Boolean.FALSE))
        }

        /**
         * Only exceptions thrown synchronously by `AuthRequests.registerDevice` are caught, and
         * they are reported as 401 with the exception's message.
         */
        fun requestDeviceRegister(listener: OnDeviceRegistListener?, did: String?) {
            try {
                AuthRequests.registerDevice(listener, did)
            } catch (e: Exception) {
                DLog.e(e)
                listener?.onFailed(401, e.localizedMessage)
            }
        }

        /**
         * Divides and then applies the rounding mode to the truncated quotient. A divisor of 0
         * throws `ArithmeticException` from the first division. Exact divisions return early, so
         * every branch below has a nonzero remainder.
         */
        fun divideRounding(p0: Long, p1: Long, p2: RoundingMode): Long {
            val div: Long = p0 / p1
            val rem: Long = p0 - (p1 * div)
            if (rem == 0L) {
                return div
            }
            // `(p0 xor p1) shr 63` is -1 when the signs differ and 0 when they match, so `signum`
            // is -1 or 1: the direction that rounding away from zero moves `div`. For example, -7
            // / 2 gives div -3 and signum -1, so `FLOOR` returns -4.
            val signum: Int = 1 or (((p0 xor p1) shr 63).toInt())
            when (p2) {
                RoundingMode.HALF_EVEN -> {
                    val absRem: Long = abs(rem)
                    // Compares the remainder with half the divisor without dividing: 0 means an
                    // exact tie, and a positive value means past halfway. For example, 7 / 2 under
                    // `HALF_EVEN` gives div 3 and a tie; 3 is odd, so it returns 4, while 5 / 2
                    // stays at 2.
                    val cmpRemToHalfDivisor = absRem - (abs(p1) - absRem)
                    if (cmpRemToHalfDivisor == 0L) {
                        if (p2 == RoundingMode.HALF_UP || ((div and 1L) != 0L)) {
                            return (div + signum.toLong())
                        }
                    } else if (cmpRemToHalfDivisor > 0L) {
                        return (div + signum.toLong())
                    }
                }
                RoundingMode.HALF_DOWN -> {
                    val absRem: Long = abs(rem)
                    val cmpRemToHalfDivisor = absRem - (abs(p1) - absRem)
                    if (cmpRemToHalfDivisor == 0L) {
                        if (p2 == RoundingMode.HALF_UP) {
                            return (div + signum.toLong())
                        }
                    } else if (cmpRemToHalfDivisor > 0L) {
                        return (div + signum.toLong())
                    }
                }
                RoundingMode.HALF_UP -> {
                    val absRem: Long = abs(rem)
                    val cmpRemToHalfDivisor = absRem - (abs(p1) - absRem)
                    if (cmpRemToHalfDivisor == 0L) {
                        if (p2 == RoundingMode.HALF_UP) {
                            return (div + signum.toLong())
                        }
                    } else if (cmpRemToHalfDivisor > 0L) {
                        return (div + signum.toLong())
                    }
                }
                RoundingMode.CEILING ->
                    if (signum > 0) {
                        return (div + signum.toLong())
                    }
                RoundingMode.UP -> return (div + signum.toLong())
                RoundingMode.FLOOR ->
                    if (signum < 0) {
                        return (div + signum.toLong())
                    }
                RoundingMode.DOWN ->
                    return (div)
                // Always throws, because a zero remainder has already returned.
                RoundingMode.UNNECESSARY ->
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                else -> {
                    // Switch should be exhaustive; this is unreachable.
                    Assertions.unreachable()
                    return 0L
                }
            }
            return div
        }

        /**
         * The lookup result is stored in the shared field before use, so that field holds the
         * provider for the latest attempt, or null. An unsupported `sType` is reported with code
         * 3. Both listener types are aliases of the same interface, so the cast always holds.
         */
        fun startSocialLogin(activity: Activity, sType : SType,listener: ILoginListener?){
            io.bidmachine.util.conversion.a_2.e = io.bidmachine.util.conversion.a_2.d(sType)
            if (io.bidmachine.util.conversion.a_2.e != null) {
                DLog.d("YiFans_[SocialLogin] login Instace " + io.bidmachine.util.conversion.a_2.e.hashCode())
            }
            val provider = io.bidmachine.util.conversion.a_2.e
            if (provider == null) {
                if (listener != null) (listener as SocialLoginCallback).onSignInFailed(sType, 3, "The SType is not supported")
                return
            }
            provider.login(activity, listener)
        }

        /**
         * A binary GCD over non-negative inputs, with gcd(x, 0) = x and gcd(0, 0) = 0. For
         * example, gcd(12, 18) reduces to odd parts 3 and 9 with two and one factors of two. Delta
         * -6 makes a = 6 and b = 3, then a shifts to 3, and the result is 3 shl 1 = 6.
         */
        fun gcd(a: Long, b: Long): Long {
            CommonUtils.checkNonNegative(a, "a")
            CommonUtils.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            } else if (b == 0L) {
                return a
            }
            // Binary GCD: strip common factors of two and subtract until both values meet
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var aZipped = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var bZipped = b shr bTwos
            while (aZipped != bZipped) {
                val delta = aZipped - bZipped
                // This is `delta` when negative and 0 otherwise, so the next two lines keep the
                // smaller value in `bZipped` without a branch.
                val minDeltaOrZero = delta and (delta shr 63)
                aZipped = delta - minDeltaOrZero - minDeltaOrZero // absolute value of delta
                bZipped += minDeltaOrZero
                aZipped = aZipped shr  java.lang.Long.numberOfTrailingZeros(aZipped)
            }
            return aZipped shl Math.min(aTwos, bTwos)
        }

        /**
         * A verifier failing `isValidCodeVerifier` throws before any hashing. Otherwise the
         * verifier's ASCII bytes are hashed with SHA-256 and the digest is Base64-encoded. Any
         * exception during hashing is rethrown wrapped.
         */
        @JvmStatic
        fun codeChallenge(codeVerifier: String): String {
            if (!isValidCodeVerifier(codeVerifier)) {
                throw p("Invalid Code Verifier.")
            } else {
                try {
                    val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    messageDigest.update(bytes, 0, bytes.size)
                    return Base64.encodeToString(messageDigest.digest(), 11)
                } catch (e: Exception) {
                    throw p(e)
                }
            }
        }

        /**
         * Returns -1 when no auto user is set.
         */
        @JvmStatic
        fun getArchiveId(): Int {
            val autoUser = AuthRequests.autoUser ?: return -1
            return autoUser.archive_id
        }

        /**
         * Reads the last battery broadcast without registering a receiver and reduces level/scale
         * to a fraction rounded to two decimals. For example, 1 of 3 gives round(33.33) / 100 =
         * 0.33. Missing or non-positive values, or any exception, give null.
         */
        fun getBatteryLevel(context: Context): Double? {
            try {
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                val intent: Intent? = if (Build.VERSION.SDK_INT >= 34) {
                    com.google.android.gms.ads.internal.util.a_2.h(context, filter)
                } else {
                    context.registerReceiver(null, filter)
                }
                if (intent != null) {
                    val level = intent.getIntExtra("level", -1)
                    val scale = intent.getIntExtra("scale", -1)
                    if (level >= 0 && scale > 0) {
                        return Math.round(level.toDouble() / scale * 100.0) / 100.0
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }

        fun getCache(): CacheUtils? {
            return cacheUtils
        }

        /**
         * Type 1 maps to Wi-Fi, 9 to Ethernet, and 0 goes on to the subtype table; every other
         * type, or no active network, is invalid. Cellular subtypes not listed, such as 13, fall
         * through to 4G.
         */
        fun getConnectionType(context: Context): ConnectionType {
            var info: NetworkInfo? = null
            try {
                val manager = j_2.g(context)
                if (manager != null) {
                    info = manager.activeNetworkInfo
                }
            } catch (e: Throwable) {
                io.bidmachine.core.a_2.i(e)
            }
            if (info == null) {
                return ConnectionType.CONNECTION_TYPE_INVALID
            }
            val type = info.type
            if (type != 0) {
                if (type != 1) {
                    if (type != 9) {
                        return ConnectionType.CONNECTION_TYPE_INVALID
                    }
                    return ConnectionType.CONNECTION_TYPE_ETHERNET
                }
                return ConnectionType.CONNECTION_TYPE_WIFI
            }
            return when (info.subtype) {
                0 -> ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_UNKNOWN
                1, 2, 4, 7, 11, 16 -> ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_2G
                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_3G
                20 -> ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_5G
                else -> ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_4G
            }
        }

        /**
         * Tries the global device name, then the secure Bluetooth name, then the adapter name when
         * the permission check passes. Empty values are skipped, and any exception gives null.
         */
        fun getDeviceName(context: Context): String? {
            try {
                val contentResolver = context.contentResolver
                val deviceName = Settings.Global.getString(contentResolver, "device_name")
                if (!TextUtils.isEmpty(deviceName)) {
                    return deviceName
                }
                val bluetoothName = Settings.Secure.getString(contentResolver, "bluetooth_name")
                if (!TextUtils.isEmpty(bluetoothName)) {
                    return bluetoothName
                }
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                if (j_2.k(context, "android.permission.BLUETOOTH_CONNECT") && defaultAdapter != null) {
                    return defaultAdapter.name
                }
            } catch (e: Exception) {
            }
            return null
        }

        fun getDisplayMetrics(context: Context): DisplayMetrics {
            return context.resources.displayMetrics
        }

        /**
         * Each enabled keyboard subtype contributes its language, cut at the first underscore, so
         * "en_US" becomes "en". A leading underscore leaves the text whole. The default locale's
         * language is added last, and the set removes duplicates. An exception returns whatever
         * was collected before it.
         */
        fun getKeyboardLanguages(context: Context): HashSet<String> {
            val languages = HashSet<String>()
            try {
                val manager = context.getSystemService("input_method") as InputMethodManager?
                if (manager != null) {
                    val iterator = manager.enabledInputMethodList.iterator()
                    while (iterator.hasNext()) {
                        for (subtype in manager.getEnabledInputMethodSubtypeList(iterator.next(), true)) {
                            if (subtype.mode.equals("keyboard")) {
                                var language: String? = if (Build.VERSION.SDK_INT >= 24) {
                                    com.google.android.gms.internal.ads.h.i(subtype)
                                } else {
                                    null
                                }
                                if (TextUtils.isEmpty(language)) {
                                    language = subtype.locale
                                }
                                if (!TextUtils.isEmpty(language)) {
                                    // `language` cannot be null here because `isEmpty` rejected
                                    // null.
                                    val indexOf = language!!.indexOf("_")
                                    if (indexOf > 0) {
                                        language = language.substring(0, indexOf)
                                    }
                                    languages.add(language)
                                }
                            }
                        }
                    }
                    val defaultLanguage = Locale.getDefault().language
                    if (!TextUtils.isEmpty(defaultLanguage)) {
                        languages.add(defaultLanguage)
                    }
                }
            } catch (e: Exception) {
            }
            return languages
        }

        /**
         * `getInt` without a default throws when the setting is missing, which leaves null. Values
         * on the 0–255 scale become a fraction rounded to two decimals; for example, 128 gives
         * round(50.196) / 100 = 0.5.
         */
        fun getScreenBrightness(context: Context): Double? {
            var brightness: Int? = null
            try {
                brightness = Settings.System.getInt(context.contentResolver, "screen_brightness")
            } catch (e: Exception) {
            }
            if (brightness == null) {
                return null
            }
            return Math.round(brightness / 255.0 * 100.0) / 100.0
        }

        fun getSignatureHash(context: Context, algorithm: String): String? {
            try {
                // 64 = PackageManager.GET_SIGNATURES
                val signatures = context.packageManager.getPackageInfo(context.packageName, 64).signatures
                // A null signatures array throws at `!!` and is caught below, so both the null and
                // empty cases return null.
                if (signatures!!.isEmpty()) {
                    return null
                }
                val bytes = signatures[0].toByteArray()
                // Only the first signature is hashed. An unsupported algorithm name throws and is
                // caught, returning null.
                return j_2.o(MessageDigest.getInstance(algorithm).digest(bytes))
            } catch (e: Throwable) {
                io.bidmachine.core.a_2.i(e)
                return null
            }
        }

        /**
         * Returns "" when there is no auto user, or else that user's `userid`, which may be null.
         * `deleteUser` uses this as its fallback id.
         */
        @JvmStatic
        val currentUserId: String?
            get() {
                if (DLog.isDebug()) {
                    DLog.e("使用了 getStateUserid")
                }
                val autoUser = AuthRequests.autoUser ?: return ""
                return autoUser.userid
            }
    }
}
