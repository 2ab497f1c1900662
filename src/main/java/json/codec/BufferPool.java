/*
 * One shared instance holding a size counter and an ArrayDeque used as the pool.
 */
package json.codec;

public final class BufferPool {
    public static final BufferPool INSTANCE = new BufferPool();
    public int size;
    public final kotlin.collections.ArrayDeque pool = new kotlin.collections.ArrayDeque();
}
