/*
 * Reads theme values from a context once at construction: one boolean attribute defaulting to
 * false, three color attributes defaulting to 0, and the display density. Nothing is read again
 * later, so a theme change needs a new instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttrs
{
    public static final int ROUNDED_VALUE;
    public final boolean isEnabled;
    public final int firstAttr;
    public final int secondAttr;
    public final int thirdAttr;
    public final float density;

    static {
        // Math.round of 5.1000000000000005 gives 5.
        ROUNDED_VALUE = (int)Math.round(5.1000000000000005);
    }

    public ThemeAttrs(final Context context) {
        final boolean resolveBoolean = MaterialAttributes.resolveBoolean(context,2130968988,false);
        final int resolveThemeInt = MaterialColors.getColor(context,2130968987,(int)0);
        final int resolveThemeInt2 = MaterialColors.getColor(context,2130968986,(int)0);
        final int resolveThemeInt3 = MaterialColors.getColor(context,2130968853,(int)0);
        final float density = context.getResources().getDisplayMetrics().density;
        this.isEnabled = resolveBoolean;
        this.firstAttr = resolveThemeInt;
        this.secondAttr = resolveThemeInt2;
        this.thirdAttr = resolveThemeInt3;
        this.density = density;
    }
}
