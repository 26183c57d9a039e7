/*
 * Holds one ThreadLocal, so each thread sees only the value it stored there.
 */
package unnamed;

/** Stand-in for core's PaintCompat: per-thread rectangles for glyph bounds. */
public final class PaintHelper {
    public static final ThreadLocal rectCache = new ThreadLocal();

    private PaintHelper() {
    }
}
