/*
 * Mutable record of one text appearance's font fetch. style is fixed at construction, while
 * typeface and loaded are filled in afterwards.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Stand-in for the font fields of material's TextAppearance, which are private.
 * The font request of a text appearance: the style asked for, and once loaded is set, the typeface
 * fetched (null after a failure).
 */
public final class FontRequestState {
    public final int style;
    public Typeface typeface;
    public boolean loaded;

    public FontRequestState(int style) {
        this.style = style;
    }
}
