/*
 * Network helpers: a fixed pool of eight threads, a close-everything helper that logs failures
 * instead of throwing, gzip-then-Base64 encoding of text, and endpoint selection by request type.
 * getServerUrl reads the region flag (__inland), __environment and mainAppId from SystemProps and
 * may call isTestDevice. A match in isTestDevice sets __environment to 0, so later lookups resolve
 * to test addresses.
 */
package app.core;

import analytics.DataAgent;

import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public abstract class NetUtils {
    /**
     * Fixed at 8 threads; further tasks wait in the executor's queue until a thread is free.
     */
    public static final ExecutorService EXECUTOR;

    static {
        EXECUTOR = Executors.newFixedThreadPool(8);
    }

    /**
     * Closes each non-null argument in the order buffered, output, input, then disconnects the
     * connection. Each step has its own try, so one failure is only logged and the remaining steps
     * still run; any argument may be null.
     */
    public static void closeAll(BufferedOutputStream buffered, OutputStream output, InputStream input, HttpURLConnection connection) {
        if (buffered != null) {
            try {
                buffered.close();
            } catch (Exception e) {
                LogUtils.i(e.getMessage());
            }
        }

        if (output != null) {
            try {
                output.close();
            } catch (Exception e) {
                LogUtils.i(e.getMessage());
            }
        }

        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
                LogUtils.i(e.getMessage());
            }
        }

        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                LogUtils.i(e.getMessage());
            }
        }

    }

    /**
     * Gzips the default-charset bytes of text, then Base64-encodes the compressed bytes with
     * Base642's table, padding with '=' to a multiple of four characters. A null text throws
     * NullPointerException.
     */
    public static String gzipBase64(String text) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(text.getBytes().length);
        GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
        gzipStream.write(text.getBytes());
        gzipStream.close();
        byte[] bytes = byteStream.toByteArray();
        byteStream.close();

        // Base64 encoding with '=' padding
        char[] table = Base642.ENCODE_TABLE;
        int length = bytes.length;
        // Number of output characters that carry data, rounded up. For 5 input bytes this is
        // (5*4+2)/3 = 7, so the eighth character becomes '='.
        int dataLength = (length * 4 + 2) / 3;
        // Output covers whole groups of four: 5 bytes give (5+2)/3*4 = 8 characters.
        char[] encoded = new char[(length + 2) / 3 * 4];
        int outIndex = 0;
        int inIndex = 0;
        while (inIndex < length) {
            int first = bytes[inIndex++] & 0xff;
            // Bytes missing from the last group read as 0; the positions they would fill are
            // turned into '=' below.
            int second = inIndex < length ? bytes[inIndex++] & 0xff : 0;
            int third = inIndex < length ? bytes[inIndex++] & 0xff : 0;
            // The 24 bits of a group form four 6-bit indices: the top 6 bits of first, then 2 bits
            // of first with 4 of second, then 4 of second with 2 of third, then the low 6 bits of
            // third.
            int index0 = first >>> 2;
            int index1 = (first & 3) << 4 | second >>> 4;
            int index2 = (second & 0xf) << 2 | third >>> 6;
            int index3 = third & 0x3f;
            encoded[outIndex++] = table[index0];
            encoded[outIndex++] = table[index1];
            // Only the third and fourth characters of a group are tested against dataLength,
            // because the first two always hold data.
            encoded[outIndex] = outIndex < dataLength ? table[index2] : '=';
            outIndex++;
            encoded[outIndex] = outIndex < dataLength ? table[index3] : '=';
            outIndex++;
        }
        String result = new String(encoded);
        return result;
    }

    /**
     * Returns the endpoint for CONFIG, V5DATA, V3DATA or FID, and null for any other type; a null
     * type throws. CONFIG and FID append the given appId, while V5DATA and V3DATA ignore it and
     * append SystemProps.mainAppId. The __inland flag picks which set of hosts is used.
     */
    public static String getServerUrl(String type, String appId) {
        String baseUrl;
        String url;
        if (SystemProps.getInstance().__inland) {
            if (type.equals("CONFIG")) {
                baseUrl = "https://config.tracker-cn.example/sapi/v5/config/";
                url = baseUrl + appId;
            } else if (type.equals("V5DATA")) {
                // Inland V5DATA: environment 0 always gives the test address; otherwise
                // eventServerUrl_for is used unless isTestDevice matches.
                String defaultUrl = SystemProps.eventServerUrl_for;
                baseUrl = defaultUrl;
                if (SystemProps.getInstance().__environment != 0) {
                    baseUrl = defaultUrl;
                    if (isTestDevice()) {
                        baseUrl = "https://log5.tracker-cn.example/track/test/";
                        LogUtils.d("TestDevice 测试模式 v5测试地址:" + baseUrl);
                    }
                } else {
                    baseUrl = "https://log5.tracker-cn.example/track/test/";
                }

                appId = SystemProps.getInstance().mainAppId;
                StringBuilder builder = new StringBuilder();
                url = baseUrl + "";
                url = builder.append(url).append(appId).toString();
            } else if (type.equals("V3DATA")) {
                // Inland V3DATA starts from the test address and keeps it when environment is 0 or
                // the device is listed. Only an unlisted device outside environment 0 gets
                // eventV3ServerUrl.
                String testUrl = "https://log3.tracker.example/track/test/";
                url = SystemProps.eventV3ServerUrl;
                baseUrl = testUrl;
                if (SystemProps.getInstance().__environment != 0) {
                    if (isTestDevice()) {
                        LogUtils.d("TestDevice 测试模式 v3测试地址:https://log3.tracker.example/track/test/");
                        baseUrl = testUrl;
                    } else {
                        baseUrl = url;
                    }
                }

                // The variables swap roles here: url briefly holds mainAppId and appId holds the
                // base, and the result is base followed by mainAppId.
                url = SystemProps.getInstance().mainAppId;
                appId = baseUrl + "";
                url = (new StringBuilder()).append(appId).append(url).toString();
            } else if (type.equals("FID")) {
                url = "https://config.tracker-cn.example/sapi/v5/1/" + appId;
            } else {
                url = null;
            }

            LogUtils.d("http request getUrlForAppid_Inland url TYPE:" + type + " " + "URL:" + url);
            return url;
        } else {
            if (type.equals("CONFIG")) {
                url = "https://config.service.example/sapi/v5/config/" + appId;
            } else if (type.equals("V5DATA")) {
                // Other regions, V5DATA: environment 0 or a listed test device selects the test
                // address; otherwise eventServerUrl is used.
                url = SystemProps.eventServerUrl;
                baseUrl = url;
                if (SystemProps.getInstance().__environment == 0) {
                    LogUtils.d("当前是v5测试地址:https://log5.tracker.example/track/test/");
                    baseUrl = "https://log5.tracker.example/track/test/";
                } else {
                    baseUrl = url;
                    if (isTestDevice()) {
                        LogUtils.d("TestDevice 测试模式 v5测试地址:https://log5.tracker.example/track/test/");
                        baseUrl = "https://log5.tracker.example/track/test/";
                    }
                }

                url = SystemProps.getInstance().mainAppId;
                StringBuilder builder = new StringBuilder();
                appId = baseUrl + "";
                url = builder.append(appId).append(url).toString();
            } else if (type.equals("V3DATA")) {
                // The same rule as V5DATA, applied to eventV3ServerUrl and the v3 test address.
                appId = SystemProps.eventV3ServerUrl;
                baseUrl = appId;
                if (SystemProps.getInstance().__environment == 0) {
                    LogUtils.d("当前是v3测试地址:https://log3.tracker.example/track/test/");
                    baseUrl = "https://log3.tracker.example/track/test/";
                } else if (isTestDevice()) {
                    LogUtils.d("TestDevice 测试模式 v3测试地址:https://log3.tracker.example/track/test/");
                    baseUrl = "https://log3.tracker.example/track/test/";
                }

                appId = SystemProps.getInstance().mainAppId;
                StringBuilder builder = new StringBuilder();
                url = baseUrl + "";
                url = builder.append(url).append(appId).toString();
            } else if (type.equals("FID")) {
                url = "https://config.service.example/sapi/v5/1/" + appId;
            } else {
                url = null;
            }

            LogUtils.d("http request getUrlForappid com url TYPE:" + type + " " + "URL:" + url);
            return url;
        }
    }

    /**
     * Returns true when __did appears in didlist, and sets __environment to 0 on each match, so
     * test mode persists for later getServerUrl calls. A null or empty list logs and returns
     * false. The loop scans the whole list even after a match, and result carries found forward
     * between passes.
     */
    public static boolean isTestDevice() {
        int index = 0;
        boolean found = false;
        DataAgent agent = DataAgent.instance;
        boolean result;
        if (SystemProps.getInstance().didlist != null && SystemProps.getInstance().didlist.size() > 0) {
            while(true) {
                result = found;
                if (index >= SystemProps.getInstance().didlist.size()) {
                    break;
                }

                String did = SystemProps.getInstance().didlist.get(index);
                result = found;
                if (did.equals(SystemProps.getInstance().__did)) {
                    SystemProps.getInstance().__environment = 0;
                    LogUtils.d("TestDevice 设置为测试模式 __environment = 0 ;did方式开启 did = " + did);
                    result = true;
                }

                ++index;
                found = result;
            }
        } else {
            LogUtils.d("TestDevice 当前设备列表为空");
            result = false;
        }

        return result;
    }
}
