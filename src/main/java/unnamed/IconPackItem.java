package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One row of an icon pack chooser, with its label, icon and whether it is selected.
 */
public final class IconPackItem {

    public String label;
    public Drawable icon;
    public boolean selected;

    /** Cached item icons: the folder id (folder icons) or the item name (launcher icons) it is for,
     * and changed when it must be built again. */
    public String id;
    public String packageName;
    public boolean changed;

}
