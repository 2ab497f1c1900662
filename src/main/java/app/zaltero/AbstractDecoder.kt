package app.zaltero

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import app.crash.CrashGuard
import com.explorestack.protobuf.openrtb.a_2
import com.zenratra.utils.AppUtils
import com.zenratra.utils.DeviceUtils
import com.zenratra.utils.LogUtils
import gdpr.GdprConfig
import gdpr.GeoInfo
import io.bidmachine.internal.k
import io.bidmachine.internal.l
import io.bidmachine.rendering.model.b1_2
import io.bidmachine.rendering.model.m0_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import memo.MemoizedSource
import memo.SerializableMemoizedSource
import memo.ValueSource
import java.io.Closeable
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

abstract class AbstractDecoder : Decoder, CompositeDecoder {

    companion object {
        /**
         * Rule segments are separated by "||", each holding "$$"-separated key:value conditions.
         * Stops at the first segment whose conditions all hold.
         */
        @JvmStatic
        fun applyZalteRo(config: String?) {
            if (config.isNullOrEmpty()) return

            val segments = mutableListOf<String>()
            for (seg in config.split("||")) {
                if (seg.isNotEmpty()) {
                    segments.add(seg)
                }
            }

            for (segment in segments) {
                val params = HashMap<String, String>()
                for (pair in segment.split("\$\$")) {
                    if (pair.isNotEmpty()) {
                        val colonIdx = pair.indexOf(":")
                        if (colonIdx > 0 && colonIdx < pair.length - 1) {
                            params[pair.substring(0, colonIdx)] = pair.substring(colonIdx + 1)
                        }
                    }
                }

                if (segment.contains("page_in") && segment.contains("page_out")) {
                    if (segment.indexOf("page_in") < segment.indexOf("page_out")) {
                        params.remove("page_out")
                    } else {
                        params.remove("page_in")
                    }
                }

                if ((params.containsKey("adtype_in") || params.containsKey("adtype_out"))
                    && !checkListRule("adtype", params, "")
                ) continue
                if ((params.containsKey("page_in") || params.containsKey("page_out"))
                    && !checkListRule("page", params, "")
                ) continue
                if ((params.containsKey("entry_in") || params.containsKey("entry_out"))
                    && !checkListRule("entry", params, "")
                ) continue

                if (isRuleMatched(params)) return
            }
        }

        // Checks the remaining conditions of one rule segment.
        private fun isRuleMatched(params: HashMap<String, String>): Boolean {
            if (params.containsKey("vcode_in") || params.containsKey("vcode_out")) {
                if (!checkIntRule(AppUtils.getVersionCode(a_2.d), "vcode", params)) return false
            }
            if (params.containsKey("oscode_in") || params.containsKey("oscode_out")) {
                if (!checkIntRule(Build.VERSION.SDK_INT, "oscode", params)) return false
            }
            if (params.containsKey("language_in") || params.containsKey("language_out")) {
                if (!checkListRule("language", params, GdprConfig.language)) return false
            }
            if (params.containsKey("date_in") || params.containsKey("date_out")) {
                val dateInt = SimpleDateFormat("yyyyMMdd").format(Date()).toInt()
                if (!checkIntRule(dateInt, "date", params)) return false
            }
            if (params.containsKey("time_in") || params.containsKey("time_out")) {
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1
                if (!checkIntRule(hour, "time", params)) return false
            }
            if (params.containsKey("sdkcode_in") || params.containsKey("sdkcode_out")) {
                if (!checkIntRule(9999, "sdkcode", params)) return false
            }
            if (params.containsKey("geo_in") || params.containsKey("geo_out")) {
                if (!checkListRule("geo", params, GdprConfig.countryCode)) return false
            }
            if (params.containsKey("areacode_in") || params.containsKey("areacode_out")) {
                if (!checkListRule("areacode", params, a_2.e.getString("geo_areacode")))
                    return false
            }
            if (params.containsKey("memory_in") || params.containsKey("memory_out")) {
                try {
                    if (params.containsKey("memory_in")) {
                        if (GdprConfig.totalMemory > params["memory_in"]!!.toInt()) return false
                    } else if (params.containsKey("memory_out")) {
                        if (GdprConfig.totalMemory <= params["memory_out"]!!.toInt()) return false
                    }
                } catch (e: NumberFormatException) {
                    LogUtils.e(e.message)
                }
            }
            if (params.containsKey("net_in") || params.containsKey("net_out")) {
                val netType = DeviceUtils.getNetType(a_2.d)
                if (!checkListRule("net", params, netType)) return false
            }
            if (params.containsKey("devicetype_in") || params.containsKey("devicetype_out")) {
                val deviceType = if (DeviceUtils.isPad(a_2.d)) 2 else 1
                var blocked = false
                if (params.containsKey("devicetype_in")) {
                    if (!matchesIntSpec(deviceType, "devicetype_in", params)
                        && !matchesIntSpec(0, "devicetype_in", params)
                    ) blocked = true
                } else if (params.containsKey("devicetype_out")) {
                    if (matchesIntSpec(0, "devicetype_out", params)
                        || matchesIntSpec(deviceType, "devicetype_out", params)
                    ) blocked = true
                }
                if (blocked) return false
            }
            if (!marketAllowed(params)) return false
            if (!resolutionAllowed(params)) return false
            if (params.containsKey("level_in") || params.containsKey("level_out")) {
                if (!checkIntRule(0, "level", params)) return false
            }
            if (params.containsKey("age_in") || params.containsKey("age_out")) {
                if (!checkIntRule(GdprConfig.retryLimit, "age", params)) return false
            }
            if (params.containsKey("from_in") || params.containsKey("from_out")) {
                if (!checkListRule("from", params, null)) return false
            }
            if (params.containsKey("vtime_in") || params.containsKey("vtime_out")) {
                val savedData = a_2.e.getString("last_version_time")
                val currentVersionCode = AppUtils.getVersionCode(a_2.d)
                val nowSeconds = System.currentTimeMillis() / 1000
                var firstInstallTime = nowSeconds

                if (savedData.isNullOrEmpty()) {
                    a_2.e.putString("last_version_time", "$currentVersionCode&&$firstInstallTime")
                } else {
                    val versionData = savedData.split("&&").dropLastWhile { it.isEmpty() }
                    if (versionData.size == 2) {
                        if (currentVersionCode != versionData[0].toInt()) {
                            a_2.e.putString("last_version_time", "$currentVersionCode&&$firstInstallTime")
                        } else {
                            firstInstallTime = versionData[1].toLong()
                        }
                    }
                }
                val daysInstalled = (System.currentTimeMillis() / 1000 - firstInstallTime).toInt()
                var pass = true
                if (params.containsKey("vtime_in")) {
                    pass = matchesIntLimit(daysInstalled, "vtime_in", params)
                } else if (params.containsKey("vtime_out")) {
                    pass = !matchesIntLimit(daysInstalled, "vtime_out", params)
                }
                if (!pass) return false
            }
            if (params.containsKey("devicemodel_in") || params.containsKey("devicemodel_out")) {
                if (!checkStringRule("devicemodel", params, Build.MODEL)) return false
            }
            if (params.containsKey("ip_in") || params.containsKey("ip_out")) {
                if (!checkStringRule("ip", params, a_2.e.getString("ip"))) return false
            }
            if (params.containsKey("ipfeature_in") || params.containsKey("ipfeature_out")) {
                if (!checkStringRule("ipfeature", params, a_2.e.getString("ipfeature"))) return false
            }
            if (params.containsKey("pkgname_in") || params.containsKey("pkgname_out")) {
                var keywordOut = false
                if (params.containsKey("pkgname_in")) {
                    val keywords = params["pkgname_in"]
                    if (!keywords.isNullOrEmpty() && !matchesTagGroups("pkgname_in", params)) {
                        keywordOut = true
                    }
                } else if (params.containsKey("pkgname_out")) {
                    val keywords = params["pkgname_out"]
                    if (!keywords.isNullOrEmpty() && matchesTagGroups("pkgname_out", params)) {
                        keywordOut = true
                    }
                }
                if (keywordOut) return false
            }
            if (params.containsKey("sex_in") || params.containsKey("sex_out")) {
                val userTag: String? = null
                if (!userTag.isNullOrEmpty() && !checkListRule("sex", params, userTag)) return false
            }
            if (params.containsKey("tag_in") || params.containsKey("tag_out")) {
                val usrTag: String? = null
                if (!usrTag.isNullOrEmpty() && !checkStringRule("tag", params, usrTag)) return false
            }
            return true
        }

        private fun marketAllowed(params: HashMap<String, String>): Boolean {
            if (!params.containsKey("market_in") && !params.containsKey("market_out")) return true

            if (params.containsKey("market_in")) {
                val packages = params["market_in"]!!
                for (pkg in packages.split(",")) {
                    val activityToBooleanFunc = GdprConfig.extraParams[pkg] as GeoInfo?
                    if (activityToBooleanFunc != null && AppUtils.isInstallPackage(a_2.d, activityToBooleanFunc.city)) {
                        return true
                    }
                }
                LogUtils.d("_market market_in of $packages return false.")
                return false
            }

            if (params.containsKey("market_out")) {
                val packages = params["market_out"]!!
                for (pkg in packages.split(",")) {
                    val activityToBooleanFunc = GdprConfig.extraParams[pkg] as GeoInfo?
                    if (activityToBooleanFunc != null && AppUtils.isInstallPackage(a_2.d, activityToBooleanFunc.city)) {
                        LogUtils.d("_marketmarket_out of $packages return false.")
                        return false
                    }
                }
            }
            return true
        }

        private fun resolutionAllowed(params: HashMap<String, String>): Boolean {
            if (!params.containsKey("resolution_in") && !params.containsKey("resolution_out")) return true

            val screenWidth = DeviceUtils.getWidthPixels(a_2.d)
            val screenHeight = DeviceUtils.getHeightPixels(a_2.d)

            if (params.containsKey("resolution_in")) {
                val resolutions = params["resolution_in"]!!
                val resolutionList = resolutions.split(",").dropLastWhile { it.isEmpty() }
                if (resolutionList.isNotEmpty()) {
                    for (resolution in resolutionList) {
                        val dimensions = resolution.split("x").dropLastWhile { it.isEmpty() }
                        if (dimensions.size == 2) {
                            val width = dimensions[0].toInt()
                            val height = dimensions[1].toInt()
                            if (screenWidth + 100 > width && screenWidth - 100 < width &&
                                screenHeight + 100 > height && screenHeight - 100 < height
                            ) return true
                        }
                    }
                    LogUtils.d("_dpi resolution_in of $resolutions return false.")
                    return false
                }
            }

            if (params.containsKey("resolution_out")) {
                val resolutions = params["resolution_out"]!!
                for (resolution in resolutions.split(",").dropLastWhile { it.isEmpty() }) {
                    val dimensions = resolution.split("x").dropLastWhile { it.isEmpty() }
                    if (dimensions.size == 2) {
                        val width = dimensions[0].toInt()
                        val height = dimensions[1].toInt()
                        if (screenWidth + 100 > width && screenWidth - 100 < width &&
                            screenHeight + 100 > height && screenHeight - 100 < height
                        ) {
                            LogUtils.d("_dpi resolution_out of $resolutions return false.")
                            return false
                        }
                    }
                }
            }
            return true
        }

        /** Whether the value equals one of the comma-separated numbers or lies in one of the "min-max" ranges. */
        @JvmStatic
        fun matchesIntSpec(value: Int, key: String, params: HashMap<String, String>): Boolean {
            val specs = params[key]!!.split(",").dropLastWhile { it.isEmpty() }
            for (spec in specs) {
                if (spec.contains("-")) {
                    try {
                        val rangeParts = spec.split("-")
                        val min = rangeParts[0].toInt()
                        val max = rangeParts[1].toInt()
                        if (value < min || value > max) continue
                        return true
                    } catch (e: Exception) {
                        return true
                    }
                }
                try {
                    if (value != spec.toInt()) continue
                    return true
                } catch (e: Exception) {
                    return true
                }
            }
            return false
        }

        /** Like [matchesIntSpec], but a single number matches every value below it. */
        @JvmStatic
        fun matchesIntLimit(value: Int, key: String, params: HashMap<String, String>): Boolean {
            val specs = params[key]!!.split(",").dropLastWhile { it.isEmpty() }
            for (spec in specs) {
                if (spec.contains("-")) {
                    try {
                        val rangeParts = spec.split("-")
                        val min = rangeParts[0].toInt()
                        val max = rangeParts[1].toInt()
                        if (min > value || max < value) continue
                        return true
                    } catch (e: Exception) {
                        return true
                    }
                }
                try {
                    if (value < spec.toInt()) return true
                } catch (e: Exception) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun checkIntRule(value: Int, key: String, params: HashMap<String, String>): Boolean {
            val includeKey = "${key}_in"
            if (params.containsKey(includeKey)) {
                return matchesIntSpec(value, includeKey, params)
            }
            val excludeKey = "${key}_out"
            if (params.containsKey(excludeKey)) {
                return !matchesIntSpec(value, excludeKey, params)
            }
            return true
        }

        @JvmStatic
        fun checkStringRule(key: String, params: HashMap<String, String>, value: String?): Boolean {
            val allowKey = "${key}_in"
            if (params.containsKey(allowKey)) {
                if (value.isNullOrEmpty()) return key == "ip"
                if (params[allowKey].isNullOrEmpty()) return true
                if (matchesAnyKeyword(value, params, allowKey)) return true
                return false
            } else {
                val denyKey = "${key}_out"
                if (params.containsKey(denyKey) && !value.isNullOrEmpty()) {
                    if (params[denyKey].isNullOrEmpty()) return true
                    if (matchesAnyKeyword(value, params, denyKey)) return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkListRule(key: String, params: HashMap<String, String>, value: String?): Boolean {
            val allowKey = "${key}_in"
            if (params.containsKey(allowKey)) {
                if (!value.isNullOrEmpty() && matchesNetworkType(value, params, allowKey)) return true
                return false
            } else {
                val denyKey = "${key}_out"
                if (params.containsKey(denyKey) && !value.isNullOrEmpty() && matchesNetworkType(value, params, denyKey)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun matchesNetworkType(value: String, params: HashMap<String, String>, key: String): Boolean {
            val list = params[key]!!.split(",")
            for (item in list) {
                if (value == item || "4G" == item) {
                    return true
                }
            }
            return false
        }

        /**
         * Checks if keyword list (comma-separated, lowercased compare) matches value.
         */
        @JvmStatic
        fun matchesAnyKeyword(value: String, params: HashMap<String, String>, key: String): Boolean {
            val keywords = params[key]!!.lowercase(Locale.getDefault())
            val sample = value.lowercase(Locale.getDefault())
            val keywordArray = keywords.split(",").dropLastWhile { it.isEmpty() }
            val sampleArray = sample.split(",")

            for (keyword in keywordArray) {
                for (item in sampleArray) {
                    if (item.isNotEmpty() && item.contains(keyword)) {
                        return true
                    }
                }
            }
            return false
        }

        /** Whether all "&"-joined tags of some comma-separated group are known tags. */
        @JvmStatic
        fun matchesTagGroups(key: String, params: HashMap<String, String>): Boolean {
            val groups = params[key]!!.lowercase(Locale.getDefault()).split(",").dropLastWhile { it.isEmpty() }
            for (group in groups) {
                val tags = group.split("&").dropLastWhile { it.isEmpty() }
                var allKnown = false
                for (tag in tags) {
                    if (!GdprConfig.allowedCountries.contains(tag)) {
                        allKnown = false
                        break
                    }
                    allKnown = true
                }
                if (allKnown) return true
            }
            return false
        }

        /**
         * Returns the first .m3u8 url if there is one, otherwise all urls; null when there are none.
         */
        @JvmStatic
        fun selectPlaylistSource(playlists: List<String>): b1_2? {
            val injected = playlists.asSequence().map(m0_2.j).filter(m0_2.k).toList()
            if (injected.isEmpty()) {
                return null
            }

            val innerCall = injected.firstOrNull {
                try {
                    MimeTypeMap.getFileExtensionFromUrl(it as String).equals("m3u8", ignoreCase = true)
                } catch (e: Throwable) {
                    false
                }
            }
            return if (innerCall != null) {
                b1_2(innerCall, 2)
            } else {
                b1_2(injected, 1)
            }
        }

        @JvmStatic
        fun getLocalLibraryDirectory(name: String): Class<*>? {
            if (CrashGuard.forStatements.contains(AbstractDecoder::class.java)) return null
            return try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AbstractDecoder::class.java, e)
                null
            }
        }

        @JvmStatic
        fun getDeclaredMethodSafely(
            owner: Class<*>,
            methodName: String,
            vararg paramTypes: Class<*>
        ): Method? {
            if (CrashGuard.forStatements.contains(AbstractDecoder::class.java)) return null
            return try {
                owner.getDeclaredMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                null
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AbstractDecoder::class.java, e)
                null
            }
        }

        /**
         * Try to invoke a method and route failures through the shared crash handler.
         */
        @JvmStatic
        fun invokeMethodSafely(
            owner: Class<*>,
            method: Method,
            target: Any?,
            vararg args: Any?
        ): Any? {
            if (CrashGuard.forStatements.contains(AbstractDecoder::class.java)) return null
            return try {
                val receiver = target?.let { owner.cast(it) }
                try {
                    method.invoke(receiver, *args)
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AbstractDecoder::class.java, e)
                null
            }
        }

        @JvmStatic
        fun getMethodSafely(
            owner: Class<*>,
            methodName: String,
            vararg paramTypes: Class<*>
        ): Method? {
            if (CrashGuard.forStatements.contains(AbstractDecoder::class.java)) return null
            return try {
                owner.getMethod(methodName, *paramTypes)
            } catch (e: NoSuchMethodException) {
                null
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AbstractDecoder::class.java, e)
                null
            }
        }

        @JvmStatic
        fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

        /**
         * Wraps the source in a memoizing one unless it already is one.
         */
        @JvmStatic
        fun ensureSerializable(value: ValueSource): ValueSource {
            return when (value) {
                is MemoizedSource -> value
                is SerializableMemoizedSource -> value
                is Serializable -> SerializableMemoizedSource(value)
                else -> MemoizedSource(value)
            }
        }

        @JvmStatic
        fun decodeNtpTimestamp(offset: Int, data: ByteArray): Long {
            val seconds = readBigEndianUInt32(offset, data)
            val fractionSeconds = readBigEndianUInt32(offset + 4, data)

            return (seconds - 2208988800L) * 1000 + fractionSeconds * 1000 / (1L.shl(32))
        }

        @JvmStatic
        fun readBigEndianUInt32(offset: Int, data: ByteArray): Long {
            var first = data[offset].toInt()
            var second = data[offset + 1].toInt()
            var third = data[offset + 2].toInt()
            var fourth = data[offset + 3].toInt()

            if ((first and 0x80) == 0x80) first = (first and 0x7F) + 0x80
            if ((second and 0x80) == 0x80) second = (second and 0x7F) + 0x80
            if ((third and 0x80) == 0x80) third = (third and 0x7F) + 0x80
            if ((fourth and 0x80) == 0x80) fourth = (fourth and 0x7F) + 0x80

            return (first.toLong() shl 24) +
                (second.toLong() shl 16) +
                (third.toLong() shl 8) +
                fourth.toLong()
        }

        @JvmStatic
        fun encodeNtpTimestamp(timestamp: Long, data: ByteArray) {
            val seconds = timestamp / 1000
            val ntpSeconds = seconds + 2208988800L
            data[40] = (ntpSeconds shr 24).toByte()
            data[41] = (ntpSeconds shr 16).toByte()
            data[42] = (ntpSeconds shr 8).toByte()
            data[43] = ntpSeconds.toByte()

            val milliseconds = timestamp - seconds * 1000
            val fractionSeconds = milliseconds * (1L.shl(32)) / 1000
            data[44] = (fractionSeconds shr 24).toByte()
            data[45] = (fractionSeconds shr 16).toByte()
            data[46] = (fractionSeconds shr 8).toByte()
            data[47] = (Math.random() * 255).toInt().toByte()
        }

        /**
         * Whether the default display supports Dolby Vision HDR.
         */
        @JvmStatic
        fun isHdrSupported(context: Context): Boolean {
            val displayManager = context.getSystemService(
                Context.DISPLAY_SERVICE,
            ) as DisplayManager?
            val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY) ?: return false

            return display.isHdr && display.hdrCapabilities.supportedHdrTypes.any {
                it == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION
            }
        }

        /**
         * Builds the credential data bundle for Sign in with Google.
         */
        @JvmStatic
        fun buildGoogleSignInBundle(serverClientId: String): Bundle =
            Bundle().apply {
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null)
                putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
                putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
                putString(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL",
                )
            }

        @JvmStatic
        fun isDescendantOf(view: View, ancestor: ViewGroup): Boolean {
            val parent = view.parent
            if (parent !is ViewGroup) return false
            return parent == ancestor || isDescendantOf(parent, ancestor)
        }

        /**
         * Close a resource while preserving the original exception if both fail.
         */
        @JvmStatic
        fun closeWithSuppressed(closeable: Closeable?, primary: Throwable?) {
            if (closeable == null) {
                return
            }
            if (primary == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (suppressed: Throwable) {
                primary.addSuppressed(suppressed)
            }
        }

        /**
         * Reads a flag for id 736, given either as a list of ranges or as a bit field.
         * The maximum id is always read first.
         */
        @JvmStatic
        fun parseRangeFlag(bits: k): Boolean {
            val maxId = bits.c(16)
            var included = false
            if (bits.b()) {
                repeat(bits.c(12)) {
                    val singleValue = bits.b()
                    val start = bits.c(16)
                    val end = if (singleValue) bits.c(16) else start
                    if (736 in start..end) {
                        included = true
                    }
                }
                return included
            }

            repeat(maxId) { index ->
                if (bits.b() && index + 1 == 736) {
                    included = true
                }
            }
            return included
        }

        /**
         * Decodes a base64url bit string (up to the first '.') into two flags;
         * returns null on a character outside the alphabet.
         */
        @JvmStatic
        fun parseBitstreamConfig(value: String): l? {
            val base64Url = value.substringBefore('.')
            val bytes = buildString(base64Url.length * 6) {
                for (char in base64Url) {
                    val index = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".indexOf(char)
                    if (index < 0) {
                        return null
                    }
                    append(index.toString(2).padStart(6, '0'))
                }
            }
            val bits = k(bytes)

            var hdr10Supported = false
            var ac3Supported = true

            bits.c(6)
            bits.d(36)
            bits.d(36)
            bits.d(12)
            bits.d(12)
            bits.d(6)
            bits.d(12)
            bits.d(12)
            bits.d(6)
            bits.d(1)
            bits.d(1)
            bits.d(12)

            val videoHdrFlags = BooleanArray(24) { bits.b() }
            val audioHdrFlags = BooleanArray(24) { bits.b() }

            bits.d(1)
            bits.d(12)

            val videoStreamAvailable = parseRangeFlag(bits)
            val audioStreamAvailable = parseRangeFlag(bits)

            val bindings = mutableMapOf<Int, Int>()

            val hevcEntryCount = bits.c(12)
            if (hevcEntryCount != 0) {
                val hevcCandidates = mutableMapOf<Int, MutableList<Int>>()
                repeat(hevcEntryCount) {
                    val tag = bits.c(6)
                    val lineIndex = bits.c(2)

                    repeat(bits.c(12)) {
                        val singleValue = bits.b()
                        val start = bits.c(16)
                        val endValue = if (singleValue) bits.c(16) else start
                        if (736 in start..endValue) {
                            hevcCandidates.getOrPut(tag) { mutableListOf() }.add(lineIndex)
                        }
                    }
                }
                for ((mapKey, list) in hevcCandidates) {
                    val bestValue = when {
                        list.contains(0) -> 0
                        list.contains(1) && list.contains(2) -> 0
                        list.contains(1) -> 1
                        list.contains(2) -> 2
                        else -> list.last()
                    }
                    bindings[mapKey] = bestValue
                }
            }

            hdr10Supported = videoStreamAvailable &&
                videoHdrFlags[0] &&
                bindings[1] != 0 &&
                bindings[1] != 2

            for (codecState in 2..10) {
                if (audioHdrFlags[codecState - 1] &&
                    audioStreamAvailable &&
                    bindings[codecState] != 0 &&
                    bindings[codecState] != 1
                ) {
                    ac3Supported = false
                    break
                }
            }

            return l(hdr10Supported, ac3Supported)
        }

        @JvmStatic
        fun getCacheLibraryDirectory(name: String?): io.bidmachine.rendering.model.l? {
            return try {
                val keyed = io.bidmachine.rendering.internal.e_2.c
                val raw: String? = if (!name.isNullOrEmpty()) keyed[name] as String? else null
                val ttl = raw
                if (ttl.isNullOrBlank()) {
                    null
                } else {
                    io.bidmachine.rendering.model.l(ttl)
                }
            } catch (throwable: Throwable) {
                null
            }
        }
    }

    // Fails for value types this decoder cannot read.
    open fun throwUnsupported() {
        throw SerializationException(
            "${this::class} can't retrieve untyped values",
        )
    }

    override fun decodeNotNullMark(): Boolean = true

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            null
        }
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        throwUnsupported()
        throw NullPointerException()
    }

    abstract override fun decodeByte(): Byte

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeShort(): Short

    override fun decodeFloat(): Float {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeDouble(): Double {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeBoolean(): Boolean {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeChar(): Char {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeString(): String {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }
}
