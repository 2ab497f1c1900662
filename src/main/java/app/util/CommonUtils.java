/*
 * Static helpers grouped in one class: Parcel read/write with a presence flag, ISO-8601 duration
 * parsing into an encoded long, GZIP compression and decompression around a 1024-byte threshold,
 * and JSON, HTTP, image and preference glue. The duration methods work as a set: parseIsoDuration
 * reads each number with parseLongSaturated, turns it into an encoded value with durationOfUnit or
 * fromMillis, and those end in encodeNanos or encodeLongRange, whose low bit tells nanoseconds (0)
 * from milliseconds (1). writeParcelable and readParcelable must be used as a pair, because the
 * reader expects the int flag the writer puts first. gzipCompress and shouldGzip apply the same
 * size threshold.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.download.BackgroundExecutor;

import chars.CharUtils;

import collect.ImmutableMaps;

import com.applovin.impl.w8_2;
import com.facebook.internal.g0_2;
import com.facebook.v_2;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;

import duration.DurationConstants;
import kotlin.time.DurationUnit;
import duration.Durations;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.n_2;
import io.bidmachine.internal.x0_2;
import io.bidmachine.media3.datasource.k;
import io.bidmachine.media3.exoplayer.dash.manifest.m;
import io.bidmachine.media3.exoplayer.source.o;
import io.bidmachine.protobuf.AdExtension;

import app.dispatch.DispatchHolder;

import app.dispatch2.Failures;
import app.dispatch2.FormatErrors;
import app.dispatch2.SwitchingHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import ranges.KeyHandleData;

import strings.StringMatching;
import strings.StringSearch;

import units.UnitConversion;

/**
 * Holds only static members; being abstract it is not created directly.
 */
public abstract class CommonUtils {
    public static boolean enabled = false;

    /**
     * Sends the body as a JSON POST and hands the callback to a DispatchHolder that also keeps the
     * url; body.getBytes() uses the platform default charset, which is UTF-8 on Android, and a
     * null body throws NullPointerException before any request starts.
     */
    public static void postJson(String url, String body, ResponseCallback callback) {
        HttpUtils.post(url, "2.0", null, true, w8_2.t("Content-Type", "application/json"), body.getBytes(), new DispatchHolder(callback, url, false, 7));
    }

    /**
     * Reads the int flag that writeParcelable wrote; 0 means null was written and the creator is
     * not called, any other value means the object's data follows at the current parcel position.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Writes 0 for null or 1 followed by the object's own data, so readParcelable can rebuild it
     * at the same point in the parcel.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, flags);
        }
    }

    /**
     * Parses an ISO-8601 duration such as "PT1H30M" or "-P2DT0.5S" into the encoded long, failing
     * through Failures, FormatErrors or SwitchingHandler and returning 0 when those return. Trace
     * of "PT1H30M": start is 0 and the char at 1 is 'P'; 'T' at index 2 switches to the time part;
     * "1" before 'H' adds one hour, index moves to 4; "30" before 'M' adds thirty minutes; the end
     * of the string returns the total.
     */
    public static final long parseIsoDuration(String str) {
        long fractionDuration;
        int length = str.length();
        if (length == 0) {
            Failures.fail("The string is empty");
            return 0L;
        }
        int init = Durations.INIT;
        long total = 0;
        char first = str.charAt(0);
        int start = (first == '+' || first == '-') ? 1 : 0;
        // Only a leading '-' makes the result negative; a leading '+' is skipped by start but
        // leaves negative false.
        boolean negative = start > 0 && str.length() > 0 && CharUtils.charsEqual(str.charAt(0), '-', false);
        DurationUnit previousUnit = null;
        if (length <= start) {
            Failures.fail("No components");
            return 0L;
        }
        if (str.charAt(start) != 'P') {
            FormatErrors.invalidFormat();
            return 0L;
        }
        int index = start + 1;
        if (index == length) {
            FormatErrors.invalidFormat();
            return 0L;
        }
        boolean inTimePart = false;
        while (true) {
            if (index < length) {
                if (str.charAt(index) == 'T') {
                    // A second 'T', or a 'T' as the last character, leaves the loop and falls
                    // through to the invalid-format failure after it.
                    if (inTimePart || (index = index + 1) == length) {
                        break;
                    }
                    inTimePart = true;
                } else {
                    int end = index;
                    loop1: while (true) {
                        if (end >= str.length()) {
                            break;
                        }
                        char c = str.charAt(end);
                        // The number runs over digits and the characters '+', '-' and '.', and
                        // stops at the first other character, which must be the unit letter.
                        if (('0' > c || c >= ':') && !StringSearch.contains("+-.", c)) {
                            break loop1;
                        }
                        end++;
                    }
                    String value = str.substring(index, end);
                    if (value.length() == 0) {
                        FormatErrors.invalidFormat();
                        return 0L;
                    }
                    // Index of the character right after the number; when the number runs to the
                    // end of the string no unit is left to read.
                    int unitIndex = value.length() + index;
                    if (unitIndex < 0 || unitIndex >= str.length()) {
                        Failures.fail("Missing unit for value ".concat(value));
                        return 0L;
                    }
                    char unitChar = str.charAt(unitIndex);
                    DurationUnit unit;
                    // Before 'T' only days are accepted, so year, month and week designators are
                    // rejected.
                    if (!inTimePart) {
                        if (unitChar != 'D') {
                            SwitchingHandler.throwIllegalArgumentWithChar(unitChar, "Invalid or unsupported duration ISO non-time unit: ");
                            return 0L;
                        }
                        unit = DurationUnit.DAYS;
                    } else if (unitChar == 'H') {
                        unit = DurationUnit.HOURS;
                    } else if (unitChar == 'M') {
                        unit = DurationUnit.MINUTES;
                    } else {
                        if (unitChar != 'S') {
                            SwitchingHandler.throwIllegalArgumentWithChar(unitChar, "Invalid duration ISO time unit: ");
                            return 0L;
                        }
                        unit = DurationUnit.SECONDS;
                    }
                    // Components must appear from the largest unit to the smallest
                    if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                        // DurationUnit is ordered from smallest to largest, so each unit must be
                        // strictly smaller than the one before; "PT30M1H" and "PT1H1H" both end
                        // here.
                        Failures.fail("Unexpected order of duration components");
                        return 0L;
                    }
                    int dotIndex = StringSearch.indexOf(value, '.', 0, 6);
                    // Only seconds take the fractional path, and only when a dot sits after at
                    // least one digit; for other units, or a dot at index 0, the whole text goes
                    // through parseLongSaturated.
                    if (unit != DurationUnit.SECONDS || dotIndex <= 0) {
                        total = Durations.plus(total, durationOfUnit(parseLongSaturated(value), unit));
                    } else {
                        String wholePart = value.substring(0, dotIndex);
                        long wholeSeconds = parseLongSaturated(wholePart);
                        long withWhole = Durations.plus(total, durationOfUnit(wholeSeconds, DurationUnit.SECONDS));
                        String fractionPart = value.substring(dotIndex);
                        double fraction = Double.valueOf(Double.parseDouble(fractionPart)).doubleValue();
                        double nanos = UnitConversion.convert(fraction, DurationUnit.SECONDS, DurationUnit.NANOSECONDS);
                        if (Double.isNaN(nanos)) {
                            Failures.fail("Duration value cannot be NaN.");
                            fractionDuration = 0;
                        } else {
                            long roundedNanos = io.bidmachine.util.conversion.a_2.n(nanos);
                            // For "1.5" the fraction is 0.5, giving 500000000 nanoseconds, which
                            // is inside the bounds and encoded as nanoseconds; a value outside
                            // them is converted to milliseconds and encoded through fromMillis
                            // instead.
                            fractionDuration = -4611686018426999999L <= roundedNanos && roundedNanos < 4611686018427000000L ? encodeNanos(roundedNanos) : fromMillis(io.bidmachine.util.conversion.a_2.n(UnitConversion.convert(fraction, DurationUnit.SECONDS, DurationUnit.MILLISECONDS)));
                        }
                        total = Durations.plus(withWhole, fractionDuration);
                    }
                    // Resume right after the unit letter and remember the unit for the order
                    // check.
                    index = unitIndex + 1;
                    previousUnit = unit;
                }
            } else if (negative) {
                // The sign is applied once to the summed total, so "-P1DT2H" means minus
                // twenty-six hours.
                return Durations.negate(total);
            } else {
                return total;
            }
        }
        // Reached only through the break on a misplaced 'T'.
        FormatErrors.invalidFormat();
        return 0L;
    }

    /**
     * Builds a k from the uri resolved against baseUri and range.c, with range.a as the position,
     * range.b as the length, the item key and the flags; the headers local is not passed to it.
     */
    public static k createDataSpec(m item, String baseUri, io.bidmachine.media3.exoplayer.dash.manifest.j_2 range, int flags) {
        Map headers = Collections.EMPTY_MAP;
        Uri uri = io.bidmachine.media3.common.util.a_2.y(baseUri, range.c);
        long position = range.a;
        long rangeLength = range.b;
        String key = item.a();
        // With no key from the item, the key is the uri resolved from the first entry of item.c
        // and range.c instead.
        if (key == null) {
            key = io.bidmachine.media3.common.util.a_2.y(((io.bidmachine.media3.exoplayer.dash.manifest.b_2) item.c.get(0)).a, range.c).toString();
        }
        io.bidmachine.media3.common.util.a_2.k(uri, "The uri must be set.");
        return new k(uri, 1, null, ImmutableMaps.EMPTY, position, rangeLength, key, flags);
    }

    /**
     * Zero passes; a negative value throws with both name and value, e.g. "length (-3) must be >=
     * 0".
     */
    public static void checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    /**
     * Null sorts before any non-null value; the same reference, including two nulls, compares
     * equal without calling compareTo.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        return comparable2 == null ? 1 : comparable.compareTo(comparable2);
    }

    /**
     * Returns null for null and the same array unchanged for 1024 bytes or fewer, so callers
     * cannot tell from the result alone whether compression happened; use shouldGzip for that
     * decision.
     */
    public static byte[] gzipCompress(byte[] bytes) throws IOException {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        if (length <= 1024) {
            return bytes;
        }
        if (DLog.isDebug()) {
            DLog.d("[Contoso_GZIP] do gzip compress, length = " + length + "; \nstr = " + bytes);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        GZIPOutputStream gzipStream = new GZIPOutputStream(output);
        gzipStream.write(bytes);
        // Closing finishes the GZIP stream and writes its trailer, so the output must be read only
        // after this call.
        gzipStream.close();
        return output.toByteArray();
    }

    /**
     * Builds an ad unit configuration from JSON; an unknown format, a missing "format",
     * "ad_unit_id" or "units" key, or a list with no usable unit all lead to null rather than an
     * exception.
     */
    public static io.bidmachine.ads.networks.gam.m parseAdUnitConfig(JSONObject config) {
        try {
            AdsFormat format = AdsFormat.byRemoteName(config.getString("format"));
            if (format != null) {
                String adUnitId = config.getString("ad_unit_id");
                ArrayList units = new ArrayList();
                JSONArray unitsArray = config.getJSONArray("units");
                for (int i = 0; i < unitsArray.length(); i++) {
                    JSONObject unitJson = unitsArray.getJSONObject(i);
                    n_2 unit = null;
                    try {
                        HashMap params = io.bidmachine.core.j_2.n(unitJson);
                        if (!params.isEmpty()) {
                            String score = (String) params.get("score");
                            if (!TextUtils.isEmpty(score)) {
                                String price = (String) params.get("price");
                                if (!TextUtils.isEmpty(price)) {
                                    // Score and price arrive as strings; a value Float.parseFloat
                                    // cannot read throws into the inner catch, leaving unit null.
                                    unit = new n_2(adUnitId, Float.parseFloat(score), Float.parseFloat(price), params);
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                    // A unit that fails to parse, or lacks score or price, is skipped.
                    // The list is therefore empty when no unit parses.
                    if (unit != null) {
                        units.add(unit);
                    }
                }
                if (!units.isEmpty()) {
                    // cache_size defaults to 2 when absent or not numeric.
                    return new io.bidmachine.ads.networks.gam.m(format, units, config.optInt("cache_size", 2));
                }
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    // Encoded value with the low bit set holds milliseconds
    public static final long encodeLongRange(long millis) {
        int init = Durations.INIT;
        int constantsInit = DurationConstants.INIT;
        // Example: 5 ms becomes 11; the shift makes room for the marker bit.
        return (millis << 1) + 1L;
    }

    /**
     * Millisecond values within the bounds are stored as nanoseconds, e.g. 3 ms becomes
     * encodeNanos(3000000) = 6000000.
     */
    public static final long fromMillis(long millis) {
        if (-4611686018426L <= millis && millis < 4611686018427L) {
            return encodeNanos(millis * 1000000);
        }
        // Out-of-range millisecond values are clamped so that doubling plus one cannot overflow:
        // twice the bound plus one equals Long.MAX_VALUE.
        return encodeLongRange(KeyHandleData.coerceIn(millis, -4611686018427387903L, 4611686018427387903L));
    }

    // Encoded value with the low bit clear holds nanoseconds
    public static final long encodeNanos(long nanos) {
        int init = Durations.INIT;
        int constantsInit = DurationConstants.INIT;
        // Example: 3 ns becomes 6; callers keep nanos within the bounds checked in fromMillis and
        // durationOfUnit so the shift does not overflow.
        return nanos << 1;
    }

    /**
     * A non-null drawable is shown at once and the uri is ignored; otherwise an empty uri path or
     * a null view is only logged, and a valid request is loaded off the calling thread.
     */
    public static void loadImageInto(Context context, ImageView imageView, Uri uri, Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            return;
        }
        o config = new o(16);
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            io.bidmachine.core.a_2.d("ImagePath is invalid");
        } else if (imageView == null) {
            io.bidmachine.core.a_2.d("Target ImageView is null");
        } else {
            // The task runs on the background executor, so this method returns before the image is
            // set.
            BackgroundExecutor.get().execute(new io.bidmachine.nativead.utils.a_2(context, uri, imageView, config));
        }
    }

    /**
     * Same 1024-byte threshold as gzipCompress: null and small arrays give false.
     */
    public static boolean shouldGzip(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        int length = bytes.length;
        if (length <= 1024) {
            return false;
        }
        if (DLog.isDebug()) {
            DLog.d("[Contoso_GZIP] do gzip, length = " + length + "; ");
        }
        return true;
    }

    /**
     * On a tie the first argument is returned.
     */
    public static Comparable minOf(x0_2 first, x0_2 second) {
        return first.compareTo(second) <= 0 ? first : second;
    }

    /**
     * Parses a decimal long for the duration parser, saturating instead of failing when an
     * all-digit string has more than 16 significant digits; other invalid text throws
     * NumberFormatException from Long.parseLong.
     */
    public static final long parseLongSaturated(String str) {
        int length = str.length();
        // index skips one leading sign character so only the digits are counted.
        int index = (length <= 0 || !StringSearch.contains("+-", str.charAt(0))) ? 0 : 1;
        // Plain digit strings with more than 16 significant digits saturate to the long range
        if (length - index > 16) {
            int firstSignificant = index;
            boolean allDigits = true;
            for (; index < length; index++) {
                char c = str.charAt(index);
                // Leading zeros advance firstSignificant so they do not count, e.g.
                // "+00000000000000000001" has only one significant digit.
                if (c == '0') {
                    if (firstSignificant == index) {
                        firstSignificant++;
                    }
                } else if ('1' > c || c >= ':') {
                    allDigits = false;
                    break;
                }
            }
            if (allDigits && length - firstSignificant > 16) {
                // Example: "12345678901234567" has 17 significant digits and returns
                // Long.MAX_VALUE; with a leading '-' it returns Long.MIN_VALUE.
                return str.charAt(0) == '-' ? Long.MIN_VALUE : Long.MAX_VALUE;
            }
        }
        // A '+' directly followed by a digit is dropped before parsing; any other text goes to
        // Long.parseLong unchanged.
        return (!StringMatching.startsWith(str, "+", false) || length <= 1 || '0' > str.charAt(1) || str.charAt(1) >= ':') ? Long.parseLong(str) : Long.parseLong(StringSearch.drop(1, str));
    }

    /**
     * Stores the three entries of the map as strings in the preferences file named in the call,
     * writing nothing when the file cannot be opened.
     */
    public static void saveCloudCredentials(HashMap map) {
        SharedPreferences sharedPreferences = v_2.a().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        if (sharedPreferences == null) {
            return;
        }
        Object datasetId = map.get("dataset_id");
        Object endpoint = map.get("endpoint");
        Object accessKey = map.get("access_key");
        // All three entries must be present; with any one missing, nothing is written and earlier
        // saved values remain.
        if (datasetId == null || endpoint == null || accessKey == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("dataset_id", datasetId.toString());
        editor.putString("endpoint", endpoint.toString());
        editor.putString("access_key", accessKey.toString());
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        com.explorestack.protobuf.openrtb.a_2 logger = g0_2.c;
        synchronized (v_2.b) {
        }
    }

    /**
     * For units up to seconds the value is converted straight to nanoseconds; an int cannot
     * overflow there, since even Integer.MAX_VALUE seconds is about 2.1e18 ns. Larger units go
     * through durationOfUnit for its range check.
     */
    public static final long durationOf(int value, DurationUnit unit) {
        return unit.compareTo(DurationUnit.SECONDS) <= 0 ? encodeNanos(TimeUnit.NANOSECONDS.convert(value, kotlin.time.DurationUnitKt.toTimeUnit(unit))) : durationOfUnit(value, unit);
    }

    public static final long durationOfUnit(long value, DurationUnit unit) {
        TimeUnit sourceUnit = kotlin.time.DurationUnitKt.toTimeUnit(unit);
        TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
        // maxInUnit is the largest count of this unit that still fits the nanosecond encoding; for
        // days it is 53375, so 53375 days is stored in nanoseconds and 60000 days in milliseconds.
        long maxInUnit = sourceUnit.convert(4611686018426999999L, nanoseconds);
        // The millisecond branch relies on TimeUnit.convert saturating at the long limits, then
        // clamps before encoding.
        return -maxInUnit <= value && value <= maxInUnit ? encodeNanos(nanoseconds.convert(value, sourceUnit)) : encodeLongRange(KeyHandleData.coerceIn(TimeUnit.MILLISECONDS.convert(value, sourceUnit), -4611686018427387903L, 4611686018427387903L));
    }

    /**
     * Copies the fields of a ControlAsset into a new q; any other type, or any exception while
     * copying, gives null.
     */
    public static io.bidmachine.iab.utils.q toIabAsset(Object obj) {
        Integer horizontalGravity;
        Integer verticalGravity;
        if (obj instanceof AdExtension.ControlAsset) {
            try {
                AdExtension.ControlAsset controlAsset = (AdExtension.ControlAsset) obj;
                io.bidmachine.iab.utils.q asset = new io.bidmachine.iab.utils.q();
                asset.y(controlAsset.getMargin());
                asset.A(controlAsset.getPadding());
                asset.s = controlAsset.getContent();
                asset.c = io.bidmachine.util.m.E(controlAsset.getFill());
                asset.w = controlAsset.getFontStyle();
                asset.B(controlAsset.getWidth());
                asset.w(controlAsset.getHeight());
                asset.j = controlAsset.getHideafter();
                String x = controlAsset.getX();
                Handler handler = io.bidmachine.core.j_2.a;
                // Values are android.view.Gravity constants
                if (!TextUtils.isEmpty(x)) {
                    x.getClass();
                    switch (x) {
                        case "center":
                            horizontalGravity = 1;
                            break;
                        case "left":
                            horizontalGravity = 3;
                            break;
                        case "right":
                            horizontalGravity = 5;
                            break;
                        default:
                            horizontalGravity = null;
                            break;
                    }
                } else {
                    horizontalGravity = null;
                }
                // An empty x or an unrecognised word leaves horizontal gravity null; the y mapping
                // below follows the same rule.
                asset.f = horizontalGravity;
                if (!TextUtils.isEmpty(controlAsset.getY())) {
                    String y = controlAsset.getY();
                    y.getClass();
                    switch (y) {
                        case "bottom":
                            verticalGravity = 80;
                            break;
                        case "center":
                            verticalGravity = 16;
                            break;
                        case "top":
                            verticalGravity = 48;
                            break;
                        default:
                            verticalGravity = null;
                            break;
                    }
                } else {
                    verticalGravity = null;
                }
                asset.g = verticalGravity;
                asset.i = controlAsset.getOpacity();
                asset.d = controlAsset.getOutlined();
                asset.b = io.bidmachine.util.m.E(controlAsset.getStroke());
                asset.t = controlAsset.getStrokeWidth();
                asset.h = controlAsset.getStyle();
                asset.e = controlAsset.getVisible();
                return asset;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Decodes the bytes as UTF-8 text, inflating them first when they start with the GZIP header,
     * so plain and compressed payloads can both be passed in; null returns null.
     */
    public static String gunzipToString(byte[] bytes) throws IOException {
        if (bytes == null) {
            return null;
        }
        // 8075 is 0x1f8b, the GZIP magic header
        if (bytes.length < 2 || (bytes[0] << 8) + (bytes[1] & 255) != 8075) {
            return new String(bytes, "utf-8");
        }
        if (DLog.isDebug()) {
            DLog.d("[Contoso_GZIP] bytes is gzip bytes, do unCompress");
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
        // Reads up to 1024 inflated bytes at a time until read returns -1, which marks the end of
        // the stream.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = gzipStream.read(buffer);
            if (read >= 0) {
                output.write(buffer, 0, read);
            } else {
                return output.toString("utf-8");
            }
        }
    }
}
