/*
 * Subclasses implement remove, which receives each node as it is taken out of the list.
 */
package unnamed;

/**
 * Stand-in for arch-core's SafeIterableMap.SupportRemove: an iterator over the map's entries that is
 * told when an entry is removed, so it can step past it.
 */
public abstract class NodeCursorBase {
    public abstract void remove(Node node);
}
