/*
 * A TextView that, whenever a text appearance is applied, also applies the line height that
 * appearance specifies, provided a theme boolean allows it. resolveFirstDimension returns the
 * first pixel size found among the given style indexes, following theme-attribute references.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

public final class LineHeightTextView extends AppCompatTextView {

    public static int resolveFirstDimension(final Context context, final TypedArray array, final int... array2) {
        int n = -1;
        // The loop stops at the first index that yields a size of 0 or more. If none does, the
        // result stays -1.
        for (int i = 0; i < array2.length && n < 0; i++) {
            final int n2 = array2[i];
            final TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute. It is
            // resolved against the context's theme instead of being read directly.
            if (array.getValue(n2, typedValue) && typedValue.type == 2) {
                final TypedArray themed = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                n = themed.getDimensionPixelSize(0, -1);
                themed.recycle();
            } else {
                n = array.getDimensionPixelSize(n2, -1);
            }
        }
        return n;
    }

    @Override
    public final void setTextAppearance(final Context context, final int n) {
        super.setTextAppearance(context, n);
        // The line height is applied only when the theme boolean read here is true. If the
        // attribute is absent, true is assumed.
        if (MaterialAttributes.resolveBoolean(context, 2130969676, true)) {
            final TypedArray obtainStyledAttributes = context.getTheme().
                    obtainStyledAttributes(n, com.google.android.material.R.styleable.MaterialTextAppearance);
            // Style index 1 is tried before index 2, so a size at index 1 wins.
            final int resolveFirstDimension = resolveFirstDimension(this.getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // A negative result means the appearance set no line height, and the current one is
            // kept.
            if (resolveFirstDimension >= 0) {
                this.setLineHeight(resolveFirstDimension);
            }
        }
    }

    public LineHeightTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }

}
