/*
 * Wraps an AtomicNode as a marker value that prints as Removed[node].
 */
package unnamed;

public final class Removed {
    public final AtomicNode node;

    public Removed(AtomicNode node) {
        this.node = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + "]";
    }
}
