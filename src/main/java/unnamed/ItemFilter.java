/*
 * A single check that decides from an ItemState whether the item is ignored.
 */
package unnamed;

/** Stand-in for a library filter (AppFiles implements it). */
public interface ItemFilter {
    boolean shouldIgnore(ItemState state);
}
