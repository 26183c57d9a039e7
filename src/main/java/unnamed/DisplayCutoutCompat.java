/*
 * Wraps a platform display cutout so that two wrappers compare and hash by the cutout they hold.
 */
package unnamed;

import android.view.DisplayCutout;

/**
 * Stand-in for androidx.core.view.DisplayCutoutCompat (whose constructor from a platform cutout
 * is not public): holds the platform cutout; equal when the cutouts are equal.
 */
public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        // cutout must be non-null, since equals and hashCode call it directly; hashCode follows
        // equals, so wrappers work as map keys.
        return o instanceof DisplayCutoutCompat && cutout.equals(((DisplayCutoutCompat) o).cutout);
    }

    @Override
    public int hashCode() {
        return cutout.hashCode();
    }
}
