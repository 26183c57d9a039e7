/*
 * Immutable cell data for the icon picker. label always holds the same string as drawableName, so
 * the search text and the header title are the same.
 */
package unnamed;

/**
 * One cell of the icon-pack picker: a drawable of the pack (resId, drawableName) or, with
 * column == IconSelectorFromPack.columnMin and resId 0, a category header whose title is
 * drawableName. The search matches label.
 */
public final class IconItem {
    public final int resId;
    public final String drawableName;
    public final String label;
    public final int column;

    public IconItem(int resId, String drawableName, int column) {
        this.resId = resId;
        this.drawableName = drawableName;
        this.label = drawableName;
        this.column = column;
    }
}
