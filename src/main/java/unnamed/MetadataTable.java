/*
 * Holds the buffer and offsets in public fields that callers set before reading any field.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for the flatbuffers Table that emoji2 reads its metadata with: one table starting at
 * position in buffer, whose vtable (vtableSize bytes from vtableStart) holds each field's offset
 * from the table start.
 */
public class MetadataTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    /**
     * Offset of the field whose vtable slot is vtableOffset, or 0 when the table has no such field.
     */
    public int fieldOffset(int vtableOffset) {
        // Example: with vtableSize 8, slot 4 reads the short at vtableStart + 4, while slot 8 or
        // above returns 0.
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
