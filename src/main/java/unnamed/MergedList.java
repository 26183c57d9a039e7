/*
 * Insertion-ordered set; re-adding a present element keeps its first place, and capacities below 1
 * become 1.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * Stand-in for androidx.collection.ArraySet as NotificationCompat uses it: merges the person
 * lists, each person once, in order.
 */
public final class MergedList<E> extends LinkedHashSet<E> {
    public MergedList(int capacity) {
        super(Math.max(capacity, 1));
    }
}
