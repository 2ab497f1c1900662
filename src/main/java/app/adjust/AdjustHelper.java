package app.adjust;

/**
 * Looks up the Adjust SDK by reflection, so the purchase code runs with or without it.
 */
public final class AdjustHelper {
    private AdjustHelper() {
    }

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Adjust.getAdid(), or null when the SDK or the method is missing. */
    public static String getAdid() {
        try {
            return (String) Class.forName("com.adjust.sdk.Adjust").getMethod("getAdid").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
