/*
 * Two ad themes, each holding a lowercase string, plus a static EnumValues built from values().
 */
package com.yandex.mobile.ads.common;

import enums.EnumValues;
import enums.ArrayEnumValues;

public enum AdTheme {
    LIGHT("light"),
    DARK("dark");

    private static final EnumValues themes = new ArrayEnumValues(values());

    private final String value;

    AdTheme(String themeValue) {
        this.value = themeValue;
    }
}
