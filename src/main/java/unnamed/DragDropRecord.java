/*
 * Fields hold the row's values; each field ending in Key holds the name that value carries in the
 * backup text.
 */
package unnamed;

/** A drag_drop_table row as a home backup holds it, with the key of each field in the backup text. */
public final class DragDropRecord {
    public int id, pageId, x, y, spanX, spanY;
    public String packageName, className, label, intent;
    public byte[] currentIcon, icon;
    public String idKey, pageIdKey, xKey, yKey, spanXKey, spanYKey, packageNameKey, classNameKey, labelKey, currentIconKey, iconKey, intentKey;
}
