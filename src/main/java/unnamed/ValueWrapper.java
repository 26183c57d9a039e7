package unnamed;

/**
 * Wraps one Handle as an Expected result that is never empty and returns that handle.
 */
public final class ValueWrapper implements Expected {

    public final Handle node;

    public ValueWrapper(Handle node) {
        this.node = node;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Handle getNode() {
        return node;
    }
}
