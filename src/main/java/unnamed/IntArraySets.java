package unnamed;

import android.text.EmojiConsistency;

import java.util.Collections;
import java.util.Set;

public abstract class IntArraySets {
    /**
     * Each call returns a new set holding int arrays.
     */
    public static Set<int[]> createIntArraySet() {
        return EmojiConsistency.getEmojiConsistencySet();
    }

    /**
     * The same set read by reflection, for releases before API 34 that may still carry it; empty
     * when they don't.
     */
    public static Set<int[]> reflectedSet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
            if (result instanceof Set) {
                for (Object item : (Set) result) {
                    if (!(item instanceof int[])) {
                        return Collections.emptySet();
                    }
                }
                return (Set<int[]>) result;
            }
        } catch (Throwable ignored) {
            // No such class or method on this release.
        }
        return Collections.emptySet();
    }
}
