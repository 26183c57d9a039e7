/*
 * Adapts material's TextAppearance so a caller can apply a typeface it has already fetched to a
 * paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;

/**
 * A material TextAppearance that applies a fetched typeface to a paint.
 */
public class FontHost extends TextAppearance {
    public FontHost(Context context, int textAppearanceResId) {
        super(context, textAppearanceResId);
    }

    public void applyTypeface(Context context, TextPaint paint, Typeface typeface) {
        // Sets the typeface on paint together with this appearance's text size and style flags.
        updateTextPaintMeasureState(paint, typeface);
    }
}
