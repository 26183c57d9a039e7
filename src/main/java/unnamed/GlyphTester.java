/*
 * Holds one text paint fixed at size 10 for glyph measurement, plus a per-thread slot for building
 * test strings.
 */
package unnamed;

import android.text.TextPaint;

/**
 * Stand-in for emoji2's DefaultGlyphChecker: the paint InputDialog.hasGlyph measures with, and a
 * per-thread text builder.
 */
public final class GlyphTester {
    public static final ThreadLocal builderCache = new ThreadLocal();

    public final TextPaint paint = new TextPaint();

    public GlyphTester() {
        paint.setTextSize(10);
    }
}
