/*
 * The head of a circular list that also acts as its own node. An empty list links back to itself,
 * and getNode returns this head.
 */
package unnamed;

/** Stand-in for kotlinx's NodeList: the head of a job's list of completion handlers. */
public class Handle extends AtomicNode implements Expected {
    /** True while no handler is linked in. */
    @Override
    public boolean isEmpty() {
        return _next == this;
    }

    @Override
    public Handle getNode() {
        return this;
    }
}
