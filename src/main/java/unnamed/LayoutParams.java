/*
 * Adds to MarginLayoutParams a Rect of decoration insets, zero on every side until something sets
 * it; LayoutManager's decorated helpers read it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Stand-in for RecyclerView.LayoutParams, whose decor insets are not public.
 * Layout params of a RecyclerView child: its margins, and in decorInsets the space the item
 * decorations add around it.
 */
public class LayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Final, so the same Rect is updated in place and never replaced.
     */
    public final Rect decorInsets = new Rect();

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
