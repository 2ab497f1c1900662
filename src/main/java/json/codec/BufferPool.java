package json.codec;

public final class BufferPool {
    /**
     * Single shared instance. pool starts empty and size starts at 0.
     */
    public static final BufferPool shared = new BufferPool();
    public int size;
    public final q8.j_2 pool = new q8.j_2();
}
