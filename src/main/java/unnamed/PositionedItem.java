/*
 * Holds only an int; nothing here updates it, so its tracker must.
 */
package unnamed;

/** Stand-in for recyclerview code: an entry tracked at an adapter position in ActionHelper's slot table; the position moves with inserts and removals. */
public class PositionedItem {
    public int position;
}
