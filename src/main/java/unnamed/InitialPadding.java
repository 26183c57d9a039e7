/*
 * Passes start, top, end and bottom straight to the base; start and end are relative and follow
 * the layout direction.
 */
package unnamed;

import com.google.android.material.internal.ViewUtils;

/** A view's padding before insets were applied (material's ViewUtils.RelativePadding). */
public class InitialPadding extends ViewUtils.RelativePadding {
    public InitialPadding(int start, int top, int end, int bottom) {
        super(start, top, end, bottom);
    }
}
