/*
 * Pairs one drag-controller entry with its ShortcutInfo2 row, fixed at construction.
 */
package unnamed;

/** One home or dock item kept by the drag controller: the row and the view that shows it. */
public final class DragItemHolder {
    public final ShortcutInfo2 item;

    public DragItemHolder(ShortcutInfo2 item) {
        this.item = item;
    }
}
