package androidx.credentials.provider.utils;

import android.os.LocaleList;

import java.util.Locale;

/** Locale-list access kept apart for API 24 and later. */
public final class c_2 {
    private c_2() {
    }

    /** The first locale of the list, the user's preferred one. */
    public static Locale i(LocaleList locales) {
        return locales.get(0);
    }
}
