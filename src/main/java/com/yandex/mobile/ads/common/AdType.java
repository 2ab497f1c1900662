/*
 * Six ad formats with no fields, plus a static EnumValues built from values().
 */
package com.yandex.mobile.ads.common;

import enums.EnumValues;
import enums.ArrayEnumValues;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE,
    APP_OPEN_AD,
    RETAIL_MEDIA;

    private static final EnumValues types = new ArrayEnumValues(values());
}
