/*
 * Tint colour list and drawable state set for one layer; both start null.
 */
package unnamed;

import android.content.res.ColorStateList;

/** The tint of one layer of a LayerTintDrawable, and the drawable state it is picked for. */
public class ShapeState {
    public ColorStateList tint;
    public int[] stateSet;
}
