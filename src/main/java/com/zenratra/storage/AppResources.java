/*
 * Holds a static integer resource identifier for the app's name string, grouped under a nested
 * string class.
 */
package com.zenratra.storage;

public final class AppResources {

    private AppResources(){}

    public static final class string{

        private string(){}

        /**
         * Not final, so this value can be reassigned at runtime.
         */
        public static int app_name = 2131886122;
    }
}
