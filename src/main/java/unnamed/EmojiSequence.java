/*
 * Reads one entry out of a flat binary table held by a shared CallData. getThreadBuffer points a
 * reusable per-thread cursor at element offset of the table vector in field 6. getCodepoint reads
 * the int vector in field 16 through that cursor, and toString prints the int in field 4 in hex,
 * followed by each codepoint. Each call repositions the same per-thread cursor, so a cursor
 * returned earlier on that thread gets overwritten.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiSequence
{
    public volatile int cache;
    public final CallData table;
    /**
     * Index of this sequence's table within the vector stored in field 6 of the shared table.
     */
    public final int offset;
    /**
     * Holds one EmojiEntry cursor per thread; getThreadBuffer creates it on first use.
     */
    public static final ThreadLocal threadBuffers;

    public EmojiSequence(CallData paramCallData, int paramInt) {
        this.cache = 0;
        this.table = paramCallData;
        this.offset = paramInt;
    }

    public final int getCodepoint(int paramInt) {
        MetadataTable localMetadataTable = getThreadBuffer();
        int i = localMetadataTable.fieldOffset(16);
        if (i != 0) {
            ByteBuffer localByteBuffer = (ByteBuffer) localMetadataTable.buffer;
            i += localMetadataTable.position;
            // The field holds a relative offset to the vector. Adding the int stored there gives
            // the vector start, +4 skips its length, and elements are 4 bytes wide; for example,
            // index 2 reads start + 12.
            return localByteBuffer.getInt(i + localByteBuffer.getInt(i) + 4 + paramInt * 4);
        }
        // Returns 0 when the sequence has no codepoint field.
        return 0;
    }

    public final EmojiEntry getThreadBuffer() {
        ThreadLocal localThreadLocal = threadBuffers;
        EmojiEntry localObject = (EmojiEntry) localThreadLocal.get();
        if (localObject == null) {
            localObject = new EmojiEntry();
            localThreadLocal.set(localObject);
        }

        MetadataTable localtm = (TableBuffer) this.table.holder;
        int i = localtm.fieldOffset(6);
        if (i != 0) {
            ByteBuffer localByteBuffer = (ByteBuffer) localtm.buffer;
            i += localtm.position;
            // Moves from field 6 to its vector, skips the length, and steps to element offset; the
            // next line adds that element's stored relative offset to reach the entry's table.
            i = localByteBuffer.getInt(i) + i + 4 + offset * 4;
            i = localByteBuffer.getInt(i) + i;
            localByteBuffer = (ByteBuffer) localtm.buffer;
            localObject.buffer = localByteBuffer;
            if (localByteBuffer != null) {
                localObject.position = i;
                // The vtable lies at the table position minus the signed int stored there, and its
                // first short gives the vtable size.
                localObject.vtableStart = (i - localByteBuffer.getInt(i));
                localObject.vtableSize = ((ByteBuffer) localObject.buffer).getShort(localObject.vtableStart);
                return localObject;
            }
            // With no buffer, the cursor is reset to zero so it reads no fields.
            localObject.position = 0;
            localObject.vtableStart = 0;
            localObject.vtableSize = 0;
        }
        return localObject;
    }

    @Override
    public final String toString() {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(super.toString());
        localStringBuilder.append(", id:");
        EmojiEntry localObject = getThreadBuffer();
        int i = localObject.fieldOffset(4);
        if (i != 0) {
            ByteBuffer localByteBuffer = (ByteBuffer) localObject.buffer;
            i = localByteBuffer.getInt(i + localObject.position);
        } else {
            i = 0;
        }
        localStringBuilder.append(Integer.toHexString(i));
        localStringBuilder.append(", codepoints:");
        localObject = getThreadBuffer();
        i = localObject.fieldOffset(16);
        int j;
        if (i != 0) {
            j = i + localObject.position;
            ByteBuffer localByteBuffer = (ByteBuffer) localObject.buffer;
            // Reads the codepoint vector's length, which bounds the loop below.
            j = localByteBuffer.getInt(localByteBuffer.getInt(j) + j);
        } else {
            j = 0;
        }
        // Each getCodepoint call repositions the same cursor on this sequence, so the loop reads
        // consistent data.
        for (i = 0; i < j; i++) {
            localStringBuilder.append(Integer.toHexString(getCodepoint(i)));
            localStringBuilder.append(" ");
        }
        return localStringBuilder.toString();
    }

    static {
        threadBuffers = new ThreadLocal();
    }
}
