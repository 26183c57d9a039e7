/*
 * Holds a font as either a ready Typeface or a font resource id; the one not given stays null or
 * 0.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontSpec {

    public final Typeface typeface;

    public final int resId;

    public FontSpec(Typeface typeface) {
        this.typeface = typeface;
        this.resId = 0;
    }

    public FontSpec(int fontRes) {
        this.typeface = null;
        this.resId = fontRes;
    }
}
