// Stand-in for kotlin stdlib's reflected Android SDK level (JDK7PlatformImplementations.ReflectSdkVersion).
package platform;

public final class SdkVersion {
    /** android.os.Build.VERSION.SDK_INT, or null when that class is absent (plain JVM). */
    public static final Integer sdkInt = read();

    private SdkVersion() {
    }

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
