package json.codec;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Decodes JSON text from a byte stream through a byte buffer taken from the shared BufferPool;
 * the owner gives the buffer back to the pool when done.
 */
public final class JsonCodec {
    /** Size of a buffer made when the pool holds none. */
    private static final int BUFFER_SIZE = 8192;

    public final InputStream stream;
    public final Charset charset;
    /** Starts empty: nothing has been read from the stream yet. */
    public final ByteBuffer buffer;

    public JsonCodec(InputStream stream, Charset charset) {
        this.stream = stream;
        this.charset = charset;
        this.buffer = ByteBuffer.wrap(takeArray());
        this.buffer.flip();
    }

    /** A pooled array if there is one, else a new one; the pool's size drops as recycleBuffer raised it. */
    private static byte[] takeArray() {
        BufferPool bufferPool = BufferPool.INSTANCE;
        synchronized (bufferPool) {
            byte[] array = (byte[]) bufferPool.pool.removeLastOrNull();
            if (array != null) {
                bufferPool.size -= array.length / 2;
                return array;
            }
        }
        return new byte[BUFFER_SIZE];
    }
}
