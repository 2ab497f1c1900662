/*
 * Computes poolSize once from the system property kotlinx.serialization.json.pool.size, e.g.
 * "4096" gives 4096. A missing property throws in getClass and is caught; that case, a non-numeric
 * value or any other failure falls back to 2097152.
 */
package json.codec;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object parsed;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            property.getClass();
            parsed = kotlin.text.StringsKt.toIntOrNull(property);
        } catch (Throwable error) {
            parsed = new kotlin.Result.Failure(error);
        }
        Integer size = (Integer) (parsed instanceof kotlin.Result.Failure ? null : parsed);
        poolSize = size != null ? size.intValue() : 2097152;
    }
}
