/*
 * Each entry links both ways, so the list can be walked forward or backward.
 */
package unnamed;

/** Stand-in for arch-core's SafeIterableMap.Entry: one entry of the map's doubly linked list. */
public class Node {
    public Node next;
    public Node previous;
}
