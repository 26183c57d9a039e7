/*
 * A plain mutable record with no logic or checks: references start null and id starts at 0 until
 * assigned.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The item IconEdit is editing: its key (package, class, drag_drop_table id), the label and icon
 * shown, and the custom (current) and default (stored) icon bytes of a drag-drop row.
 */
public final class ItemSettings {
    public String packageName;
    public String className;
    public int id;
    public String label;
    public Drawable icon;
    public byte[] currentIconBytes;
    public byte[] storedIconBytes;
}
