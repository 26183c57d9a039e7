/*
 * Told when an item state changes, with a boolean flag passed alongside.
 */
package unnamed;

/** Stand-in for a library callback (AppFiles implements it). */
public interface ItemStateListener {
    void onStateChanged(ItemState state, boolean flag);
}
