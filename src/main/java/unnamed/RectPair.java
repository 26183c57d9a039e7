/*
 * Pair of Rect references. The fields are final, but the Rects stay mutable, so holders can reuse
 * them for repeated bounds work.
 */
package unnamed;

import android.graphics.Rect;

/** Stand-in for core's Pair of rectangles: two rectangles reused per thread when glyph bounds are compared. */
public final class RectPair {
    public final Rect first;
    public final Rect second;

    public RectPair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }
}
