// Stand-in for the FlatBuffers builder bundled in the Firebase messaging plugin (not the real library): only the members the app calls.
package serialization;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Builds a FlatBuffers buffer from the end towards the start: space is where the next byte goes
 * (counting down), offsets count from the end of the buffer. The callers write some values
 * straight into buffer, space and vtable, as the FlatBuffers builder allows its own code to.
 */
public final class ProtoWriter {
    public ByteBuffer buffer;
    public int space;
    public int minAlign = 1;
    public int[] vtable;
    public boolean finished;

    private int objectStart;
    private int vectorLength;

    public ProtoWriter() {
        buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        space = buffer.capacity();
    }

    /** Bytes written so far, which is also the offset of the last thing written. */
    public int offset() {
        return buffer.capacity() - space;
    }

    /**
     * Makes room for size bytes after additional bytes, aligned to size, growing the buffer when
     * it is too small and padding with zeros.
     */
    public void prep(int size, int additional) {
        if (size > minAlign) {
            minAlign = size;
        }
        int pad = (-(offset() + additional)) & (size - 1);
        while (space < pad + size + additional) {
            int oldCapacity = buffer.capacity();
            ByteBuffer grown = ByteBuffer.allocate(oldCapacity * 2).order(ByteOrder.LITTLE_ENDIAN);
            grown.position(oldCapacity);
            buffer.position(0);
            grown.put(buffer);
            buffer = grown;
            space += oldCapacity;
        }
        for (int i = 0; i < pad; i++) {
            buffer.put(--space, (byte) 0);
        }
    }

    private void addInt(int value) {
        prep(4, 0);
        space -= 4;
        buffer.putInt(space, value);
    }

    private void addShort(short value) {
        prep(2, 0);
        space -= 2;
        buffer.putShort(space, value);
    }

    /** Writes a reference to an earlier offset, relative to where the reference itself sits. */
    public void addOffset(int target) {
        prep(4, 0);
        addInt(offset() - target + 4);
    }

    public void startVector(int elementSize, int count, int alignment) {
        vectorLength = count;
        prep(4, elementSize * count);
        prep(alignment, elementSize * count);
    }

    /** Writes the element count in front of the vector and returns the vector's offset. */
    public int endVector() {
        addInt(vectorLength);
        return offset();
    }

    /** A zero-terminated UTF-8 string vector. */
    public int createString(CharSequence text) {
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        prep(1, 0);
        buffer.put(--space, (byte) 0);
        startVector(1, bytes.length, 1);
        space -= bytes.length;
        buffer.position(space);
        buffer.put(bytes);
        return endVector();
    }

    public void startTable(int fieldCount) {
        vtable = new int[fieldCount];
        objectStart = offset();
    }

    /** Adds a reference field to the open table in the given slot. */
    public void addFieldOffset(int slot, int target) {
        addOffset(target);
        vtable[slot] = offset();
    }

    /**
     * Closes the open table: writes its vtable (field positions relative to the table, trailing
     * empty slots left out) right in front of it and returns the table's offset.
     */
    public int endTable() {
        addInt(0);
        int tableOffset = offset();
        int used = vtable.length;
        while (used > 0 && vtable[used - 1] == 0) {
            used--;
        }
        for (int i = used - 1; i >= 0; i--) {
            addShort((short) (vtable[i] != 0 ? tableOffset - vtable[i] : 0));
        }
        addShort((short) (tableOffset - objectStart));
        addShort((short) ((used + 2) * 2));
        buffer.putInt(buffer.capacity() - tableOffset, offset() - tableOffset);
        vtable = null;
        return tableOffset;
    }

    /** The finished bytes, from space to the end of the buffer. */
    public byte[] sizedByteArray() {
        byte[] bytes = new byte[buffer.capacity() - space];
        buffer.position(space);
        buffer.get(bytes);
        return bytes;
    }
}
