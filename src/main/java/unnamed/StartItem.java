/*
 * Plain holder of one step's label and icon, both null until set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** One step shown by StartHelper: its text and icon. */
public final class StartItem {
    public String label;
    public Drawable icon;
}
