package com.zenratra.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class LocalUtils {

    /**
     * Country of the device locale, upper case (e.g. "US"); empty if the locale has none.
     */
    public static String getCtyByLocale() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Decodes a config body: Base64 text whose bytes are XOR-ed with the key's UTF-8 bytes, key
     * repeated. A body that is already plain JSON (starts with '{' or '[') is returned as it is.
     * An empty key leaves the bytes as they are. Throws IllegalArgumentException on bad Base64.
     */
    public static String decode(String content, String key) {
        if (content == null) {
            return null;
        }
        String text = content.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return text;
        }
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        byte[] keyBytes = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        if (keyBytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= keyBytes[i % keyBytes.length];
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
