/*
 * Raw Comparator that switches on mode. Mode 4 casts both items to GestureEntry and every other
 * mode casts to AppInfo, so the wrong item type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * List orders by mode: 4 sorts gesture entries by name; 0 (drawer apps), 1 (hidden apps) and
 * 6 (icon packs) sort apps by label.
 */
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (mode == 4) {
            return compareLabels(((GestureEntry) first).name, ((GestureEntry) second).name);
        }
        return compareLabels(((AppInfo) first).label, ((AppInfo) second).label);
    }

    /** Alphabetical, ignoring case; a missing label counts as empty. */
    public static int compareLabels(String first, String second) {
        // Null becomes empty, so missing labels sort before all others. For example, null vs
        // "Maps" is negative, and "maps" vs "Maps" is 0.
        return (first == null ? "" : first).compareToIgnoreCase(second == null ? "" : second);
    }
}
