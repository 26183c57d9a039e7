package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One row of an icon pack chooser, with its label, icon and whether it is selected.
 */
public final class IconPackItem {

    public String label;
    public Drawable icon;
    public boolean selected;

}
