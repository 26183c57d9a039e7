/*
 * A plain holder pairing a text label with its Drawable icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class IconEntry {
    public String label;
    public Drawable icon;
}
