/*
 * Each Bucket holds 64 flags in data and chains further buckets through next, so index i sits i/64
 * buckets down the chain at bit i%64. Every method recurses with index-64 until it reaches that
 * bucket. set, get, insert and remove create missing buckets along the way, while clear stops at a
 * missing one. insert carries bit 63 into the next bucket's bit 0, and remove pulls that bit back
 * into 63.
 */
package unnamed;

/**
 * Stand-in for recyclerview's ChildHelper.Bucket: a bit set over child indexes, grown 64 bits at
 * a time, that marks hidden children. Inserting or removing a bit moves the later bits.
 */
public final class Bucket {
    public long data;
    public Bucket next;

    private void ensureNext() {
        if (next == null) {
            next = new Bucket();
        }
    }

    public void set(int index) {
        if (index >= 64) {
            ensureNext();
            next.set(index - 64);
        } else {
            data |= 1L << index;
        }
    }

    public void clear(int index) {
        if (index >= 64) {
            if (next != null) {
                next.clear(index - 64);
            }
        } else {
            data &= ~(1L << index);
        }
    }

    public boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return next.get(index - 64);
        }
        return (data & (1L << index)) != 0;
    }

    public void insert(int index, boolean value) {
        if (index >= 64) {
            ensureNext();
            next.insert(index - 64, value);
            return;
        }
        // Saved before the shift below pushes it out of this bucket.
        boolean lastBit = (data & Long.MIN_VALUE) != 0;
        long mask = (1L << index) - 1;
        long before = data & mask;
        // Example: data 0b1011 at index 1 gives before 0b1 and after 0b1010<<1 = 0b10100, so data
        // becomes 0b10101. Index 1 is then set or cleared as value says.
        long after = (data & ~mask) << 1;
        data = before | after;
        if (value) {
            set(index);
        } else {
            clear(index);
        }
        // The carry goes on even when it is 0 if more buckets exist, because all of their bits
        // must move up by one.
        if (lastBit || next != null) {
            ensureNext();
            next.insert(0, lastBit);
        }
    }

    public boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return next.remove(index - 64);
        }
        long mask = 1L << index;
        boolean value = (data & mask) != 0;
        data &= ~mask;
        mask = mask - 1;
        long before = data & mask;
        // Bit index was cleared just above, so the bit rotated round into 63 is always 0. That
        // leaves 63 free for the carry from next.
        long after = Long.rotateRight(data & ~mask, 1);
        data = before | after;
        if (next != null) {
            if (next.get(0)) {
                set(63);
            }
            next.remove(0);
        }
        return value;
    }

    public int countOnesBefore(int index) {
        if (next == null) {
            if (index >= 64) {
                return Long.bitCount(data);
            }
            return Long.bitCount(data & ((1L << index) - 1));
        }
        if (index < 64) {
            return Long.bitCount(data & ((1L << index) - 1));
        }
        return next.countOnesBefore(index - 64) + Long.bitCount(data);
    }

    @Override
    public String toString() {
        return next == null ? Long.toBinaryString(data) : next.toString() + "xx" + Long.toBinaryString(data);
    }
}
