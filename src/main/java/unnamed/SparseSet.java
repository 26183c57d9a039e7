/*
 * Keeps long keys and values in parallel arrays; compaction is lazy, so after a removal sets
 * garbage, size and valueAt only count live entries.
 */
package unnamed;

/**
 * Stand-in for androidx.collection.LongSparseArray, whose internals recyclerview's ViewInfoStore
 * (ConfirmTask) reaches into: a removed slot holds DELETED and sets garbage, and the array is
 * compacted the next time size or an index is read.
 */
public final class SparseSet {
    public static final Object DELETED = new Object();

    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public int size() {
        if (garbage) {
            gc();
        }
        return count;
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    /**
     * Slides live entries down in order over DELETED slots and nulls the freed tail: values [a,
     * DELETED, b] with count 3 become [a, b, null] with count 2.
     */
    private void gc() {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            Object value = values[i];
            if (value != DELETED) {
                keys[kept] = keys[i];
                values[kept] = value;
                kept++;
            }
        }
        for (int i = kept; i < count; i++) {
            values[i] = null;
        }
        count = kept;
        garbage = false;
    }
}
