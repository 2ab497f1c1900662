package json.codec;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object parsed;
        try {
            // A missing property throws at getClass and is caught, so the default applies.
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            property.getClass();
            parsed = m9.q.s(property);
        } catch (Throwable error) {
            parsed = new p8.j_2(error);
        }
        Integer size = (Integer) (parsed instanceof p8.j_2 ? null : parsed);
        // Falls back to 2097152 when parsing failed or yielded null.
        poolSize = size != null ? size.intValue() : 2097152;
    }
}
