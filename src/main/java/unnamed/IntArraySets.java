package unnamed;

import java.util.Set;

public abstract class IntArraySets {
    /**
     * Each call returns a new set holding int arrays.
     */
    public static Set<int[]> createIntArraySet() {
        return IconCache.newSet();
    }
}
