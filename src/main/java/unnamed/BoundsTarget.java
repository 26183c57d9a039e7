/*
 * Holds four edges that an animator can write one at a time. The view does not move until
 * applyBounds passes all four to it in a single layout call.
 */
package unnamed;

import android.view.View;

/** A view whose edges a BoundsAnimation moves: applyBounds lays it out at left, top, right, bottom. */
public final class BoundsTarget {
    public final View view;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public BoundsTarget(View view) {
        this.view = view;
    }

    public void applyBounds() {
        view.layout(left, top, right, bottom);
    }
}
